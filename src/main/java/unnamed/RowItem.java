package unnamed;

/**
 * Marks the state of one grid row.
 */
public interface RowItem
{
}
