/*
 * Response envelope with a result code that defaults to 1 and a reason message that defaults to
 * empty; the accessors expose code and msg under those names.
 */
package cn.talvitro.base;

public class BaseResponse  {
    private int code=1;
    private String msg="";

    public int getResult() {
        return code;
    }

    public void setResult(int code) {
        this.code = code;
    }

    public String getReason() {
        return msg;
    }

    public void setReason(String msg) {
        this.msg = msg;
    }
}
