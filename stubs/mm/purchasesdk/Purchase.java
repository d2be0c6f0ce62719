// Stand-in for the carrier billing SDK's Purchase class, which is not available here.
package mm.purchasesdk;

public class Purchase {

    public static String getReason(int code) {
        return "订购失败，错误码 " + code;
    }
}
