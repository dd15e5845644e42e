/*
 * Holds one lazily created NetworkAD that extends BaseModel but adds no requests of its own.
 */
package ralrorix.com.driving.model;

public class NetworkAD extends BaseModel implements ICommentModel1 {
    private static NetworkAD commentModel;


    private NetworkAD() {

    }

    public static NetworkAD getInstant() {
        if (commentModel == null) {
            commentModel = new NetworkAD();
        }
        return commentModel;
    }


}
