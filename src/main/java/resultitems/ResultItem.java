package resultitems;

/** One row of a result panel's list. */
public class ResultItem {
}
