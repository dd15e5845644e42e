package ralrorix.com.driving.db;

/**
 * A CET-4 word, kept in its own table.
 */
public class CET4SQL extends CET6SQL {
}
