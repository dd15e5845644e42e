/*
 * Empty marker interface with no methods; NetworkAD implements it.
 */
package ralrorix.com.driving.model;

public interface ICommentModel1 {
}
