/*
 * Holds the common reply shape the server sends: an int status code, a result payload kept as a
 * plain Object, and a message. Callers check isSuccessful, which treats only status 40000 as
 * success, then read the payload either raw or converted to a concrete class through
 * getResult(Class). getMsg does not hand back the text the server sent; on each call it rebuilds
 * msg from status by looking up a localized string resource through FixingManApp.getStringFromId.
 */
package com.lanroren.fixingman.model.response;

import com.google.gson.Gson;
import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;

/**
 * 基础服务器返回格式
 */

public class BaseResponse {

    /**
     * One Gson instance is shared by every BaseResponse and is used only by getResult(Class) to
     * re-map the raw payload.
     */
    private static Gson mGson = new Gson();
    /**
     * Kept untyped so one class fits every endpoint; when Gson fills an Object field from JSON it
     * builds maps, lists, strings, numbers or booleans, not the caller's bean.
     */
    Object result;
    /**
     * If the JSON has no status key this stays 0, which isSuccessful reports as failure and getMsg
     * sends to the default branch.
     */
    int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Whatever Gson or setMsg stores here is overwritten by the next getMsg call, because every
     * branch of its switch assigns msg.
     */
    String msg;

    /**
     * Picks the text by status alone: known codes get their own resource string, some codes share
     * one by falling through, and any other code gets the generic error_code text with the number
     * appended.
     */
    public String getMsg() {
        switch (status) {
            case 40000:
                msg = FixingManApp.getStringFromId(R.string.error_code_40000);
                break;
            case 40001:
                // 40001 gives an empty string instead of a resource, so a caller that displays the
                // message shows nothing for it.
                msg = "";
                break;
            case 40002:
                msg = FixingManApp.getStringFromId(R.string.error_code_40002);
                break;
            case 40003:
                msg = FixingManApp.getStringFromId(R.string.error_code_40003);
                break;

            //验证码错误
            case 40004:
            // 40004 through 40008 fall through together, so all five show the 40008 text.
            case 40005:
            case 40006:
            case 40007:
            case 40008:
                msg = FixingManApp.getStringFromId(R.string.error_code_40008);
                break;
            case 40009:
                msg = FixingManApp.getStringFromId(R.string.error_code_40009);
                break;
            case 40010:
                msg = FixingManApp.getStringFromId(R.string.error_code_40010);
                break;
            case 40011:
                msg = FixingManApp.getStringFromId(R.string.error_code_40011);
                break;
            case 40012:
                msg = FixingManApp.getStringFromId(R.string.error_code_40012);
                break;
            case 40013:
            // 40013 has no text of its own and shows the 40014 string.
            case 40014:
                msg = FixingManApp.getStringFromId(R.string.error_code_40014);
                break;
            case 40015:
                msg = FixingManApp.getStringFromId(R.string.error_code_40015);
                break;
            case 40016:
                msg = FixingManApp.getStringFromId(R.string.error_code_40016);
                break;
            case 40017:
                msg = FixingManApp.getStringFromId(R.string.error_code_40017);
                break;
            case 40018:
                msg = FixingManApp.getStringFromId(R.string.error_code_40018);
                break;
            case 40019:
                msg = FixingManApp.getStringFromId(R.string.error_code_40019);
                break;
            case 40020:
                msg = FixingManApp.getStringFromId(R.string.error_code_40020);
                break;
            case 40021:
                msg = FixingManApp.getStringFromId(R.string.error_code_40021);
                break;
            case 40022:
                msg = FixingManApp.getStringFromId(R.string.error_code_40022);
                break;
            case 40023:
                msg = FixingManApp.getStringFromId(R.string.error_code_40023);
                break;
            case 40024:
                msg = FixingManApp.getStringFromId(R.string.error_code_40024);
                break;
            case 40025:
                msg = FixingManApp.getStringFromId(R.string.error_code_40025);
                break;
            case 40026:
                msg = FixingManApp.getStringFromId(R.string.error_code_40026);
                break;
            case 40027:
                msg = FixingManApp.getStringFromId(R.string.error_code_40027);
                break;
            case 40028:
                msg = FixingManApp.getStringFromId(R.string.error_code_40028);
                break;
            case 40029:
                msg = FixingManApp.getStringFromId(R.string.error_code_40029);
                break;
            case 40030:
                msg = FixingManApp.getStringFromId(R.string.error_code_40030);
                break;
            case 40031:
                msg = FixingManApp.getStringFromId(R.string.error_code_40031);
                break;
            case 40032:
                msg = FixingManApp.getStringFromId(R.string.error_code_40032);
                break;
            case 40033:
                msg = FixingManApp.getStringFromId(R.string.error_code_40033);
                break;
            case 40034:
                msg = FixingManApp.getStringFromId(R.string.error_code_40034);
                break;
            case 40035:
                msg = FixingManApp.getStringFromId(R.string.error_code_40035);
                break;
            case 40036:
                msg = FixingManApp.getStringFromId(R.string.error_code_40036);
                break;
            case 40037:
                msg = FixingManApp.getStringFromId(R.string.error_code_40037);
                break;
            case 40038:
                msg = FixingManApp.getStringFromId(R.string.error_code_40038);
                break;
            case 40039:
                msg = FixingManApp.getStringFromId(R.string.error_code_40039);
                break;
            case 40040:
                msg = FixingManApp.getStringFromId(R.string.error_code_40040);
                break;
            case 40041:
                msg = FixingManApp.getStringFromId(R.string.error_code_40041);
                break;
            case 40042:
                msg = FixingManApp.getStringFromId(R.string.error_code_40042);
                break;
            case 40043:
                msg = FixingManApp.getStringFromId(R.string.error_code_40043);
                break;
            case 40044:
                msg = FixingManApp.getStringFromId(R.string.error_code_40044);
                break;
            case 40045:
                msg = FixingManApp.getStringFromId(R.string.error_code_40045);
                break;
            case 40046:
                msg = FixingManApp.getStringFromId(R.string.error_code_40046);
                break;
            case 40047:
                msg = FixingManApp.getStringFromId(R.string.error_code_40047);
                break;
            case 40048:
                msg = FixingManApp.getStringFromId(R.string.error_code_40048);
                break;
            case 40049:
                msg = FixingManApp.getStringFromId(R.string.error_code_40049);
                break;
            case 40050:
                msg = FixingManApp.getStringFromId(R.string.error_code_40050);
                break;
            case 40051:
                msg = FixingManApp.getStringFromId(R.string.error_code_40051);
                break;
            case 40052:
                msg = FixingManApp.getStringFromId(R.string.error_code_40052);
                break;
            case 40053:
                msg = FixingManApp.getStringFromId(R.string.error_code_40053);
                break;
            case 40054:
                msg = FixingManApp.getStringFromId(R.string.error_code_40054);
                break;
            case 40055:
                msg = FixingManApp.getStringFromId(R.string.error_code_40055);
                break;
            case 40056:
                msg = FixingManApp.getStringFromId(R.string.error_code_40056);
                break;
            // 40057 to 40059 have no case, so they reach the default branch.
            case 40060:
                msg = FixingManApp.getStringFromId(R.string.error_code_40060);
                break;
            case 40061:
                msg = FixingManApp.getStringFromId(R.string.error_code_40061);
                break;
            // 40062 to 40070 have no case and likewise reach the default branch.
            case 40071:
                msg = FixingManApp.getStringFromId(R.string.error_code_40071);
                break;
            case 40072:
                msg = FixingManApp.getStringFromId(R.string.error_code_40072);
                break;
            case 40073:
                msg = FixingManApp.getStringFromId(R.string.error_code_40073);
                break;
            case 40074:
                msg = FixingManApp.getStringFromId(R.string.error_code_40074);
                break;
            case 40075:
                msg = FixingManApp.getStringFromId(R.string.error_code_40075);
                break;
            // 40076 and 40077 have no case and reach the default branch.
            case 40078:
                msg = FixingManApp.getStringFromId(R.string.error_code_40078);
                break;
            case 40079:
                msg = FixingManApp.getStringFromId(R.string.error_code_40079);
                break;
            case 40080:
                msg = FixingManApp.getStringFromId(R.string.error_code_40080);
                break;
            case 40081:
                msg = FixingManApp.getStringFromId(R.string.error_code_40081);
                break;
            case 40082:
                msg = FixingManApp.getStringFromId(R.string.error_code_40082);
                break;
            case 40083:
                msg = FixingManApp.getStringFromId(R.string.error_code_40083);
                break;

            // Example: status 40076 matches no case, so msg becomes the error_code string followed
            // by 40076, the int joined by string concatenation.
            default:
                msg = FixingManApp.getStringFromId(R.string.error_code) + status;
                break;
        }
        return msg;
    }

    /**
     * Its value is never returned by getMsg, which rebuilds msg from status; it only sets the
     * field until the next getMsg call.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Converts the untyped payload by writing it back to JSON and parsing that into c, so a map
     * built from a server object becomes an instance of c filled by matching field names. A null
     * result serializes to the text null and comes back as null; fields of c with no matching key
     * are left unset by the JSON.
     */
    public <E> E getResult(Class<E> c) {
        return mGson.fromJson(mGson.toJson(result), c);
    }

    /**
     * Returns the payload exactly as Gson built it, which for JSON objects and arrays means maps
     * and lists rather than beans.
     */
    public Object getResult() {
        return result;
    }

    /**
     * Only 40000 counts as success; the same code is the first case in getMsg, so a successful
     * response still gets the error_code_40000 text as its message.
     */
    public boolean isSuccessful() {
        return status == 40000;
    }

}
