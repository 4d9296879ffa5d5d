/*
 * Plain label and boxed enabled flag, with no Gson annotations.
 */
package igniter.data.chat;

public final class PlanFlags {
    public String label;
    public Boolean enabled;
}
