// Stand-in for an SDK's database helper under a shortened name (only its type is used).
package s6;

public class m_2 {
}
