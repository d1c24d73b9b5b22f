package app.di;

/**
 * Combines the listed interfaces and declares no members of its own.
 */
public abstract class AbstractServiceComponent implements p6.d_2, t6.d_2.b_2, w6.a_2 {
}
