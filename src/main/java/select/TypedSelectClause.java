package select;

/**
 * A `select` clause with a typed result.
 */
public interface TypedSelectClause<Q> extends SelectClause {

}
