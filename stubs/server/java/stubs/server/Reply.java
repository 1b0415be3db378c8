// Stand-in for the app's backend (used by tests and the start runner): one answer in the backend's
// envelope {"status": int, "msg": string, "result": any}, and the status codes the stand-in uses.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public final class Reply {
    /** Success; BaseResponse.isSuccessful() accepts only this. */
    public static final int OK = 40000;
    /** A required field is missing or malformed. */
    public static final int BAD_PARAM = 40002;
    /** Verification code: none pending for the phone (never sent, or used up) / wrong / expired. */
    public static final int CODE_NONE = 40004, CODE_WRONG = 40005, CODE_EXPIRED = 40006;
    /** No user has this invite code (BaseResponse has no case for it: generic text + code). */
    public static final int INVITE_INVALID = 40057;
    /** The third-party account, or the phone's user, is already bound to another (no case either). */
    public static final int ALREADY_BOUND = 40076;

    private static final Gson GSON = new Gson();

    public final int status;
    public final String msg;
    public final Object result;

    public Reply(int status, String msg, Object result) {
        this.status = status; this.msg = msg; this.result = result;
    }

    public static Reply ok(Object result) { return new Reply(OK, "success", result); }

    /** For handlers (and Req.need) to throw: the request is answered with this status. */
    public static Failure fail(int status, String msg) { return new Failure(new Reply(status, msg, null)); }

    public static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final Reply reply;
        Failure(Reply reply) {
            super(reply.status + " " + reply.msg, null, false, false);
            this.reply = reply;
        }
    }

    public String toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg == null ? "" : msg);
        o.add("result", GSON.toJsonTree(result));
        return GSON.toJson(o);
    }
}
