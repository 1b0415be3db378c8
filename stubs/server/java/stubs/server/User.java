// Stand-in for the app's backend (used by tests and the start runner): one user as BackendState
// keeps it. Field names follow the seed file; mutate only while holding the BackendState lock.
package stubs.server;

public class User {
    public String user_id;
    public String mobile;
    public String nationcode;
    public String name;
    /** Absolute URL, or a path on this server such as "files/avatar_default.png". */
    public String imgHead;
    public String invite_code;
    public String region_id;
    public String invited_by;
    public String login_token;
}
