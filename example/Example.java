/*
 * One short example of the library: a data request and an ID check through DefaultOpenApiClient.
 *
 * Run from the project's root after `mvn -B package`:
 *   java -cp "target/classes:$(cat target/classpath.txt)" example/Example.java SERVER_URL APP_ID APP_KEY [KEY=VALUE ...]
 */
import com.chinaums.open.api.DefaultOpenApiClient;
import com.chinaums.open.api.OpenApiResponse;
import com.chinaums.open.api.request.BankVerifyRequest;
import com.chinaums.open.api.request.IdCheckSimpleInfoRequest;
import com.chinaums.open.api.response.BankVerifyResponse;

import java.util.HashMap;
import java.util.Map;

public class Example {

    public static void main(String[] args) throws Exception {
        // Stops with exit status 2 before any client is built, because the server URL, app id and
        // app key are read by position.
        if (args.length < 3) {
            System.err.println("usage: Example SERVER_URL APP_ID APP_KEY [KEY=VALUE ...]");
            System.exit(2);
        }
        DefaultOpenApiClient client = new DefaultOpenApiClient(args[0], args[1], args[2]);

        Map<String, String> data = new HashMap<String, String>();
        for (int i = 3; i < args.length; i++) {
            // The split is made at the first '=' only, so "k=a=b" stores key k with value "a=b",
            // and a bare "k" stores k with an empty string.
            String[] pair = args[i].split("=", 2);
            data.put(pair[0], pair.length > 1 ? pair[1] : "");
        }
        BankVerifyRequest bankVerify = new BankVerifyRequest();
        bankVerify.setData(data);
        // execute may give null instead of throwing when a call is refused, so the data is read
        // only after a null check.
        BankVerifyResponse bankReply = client.execute(bankVerify);
        print("BankVerify", bankReply, bankReply == null ? null : bankReply.getData());

        IdCheckSimpleInfoRequest idCheck = new IdCheckSimpleInfoRequest();
        idCheck.setCertifId("110101199001011234");
        idCheck.setName("张三");
        // This reply type has no data field, so null is passed and only the code and message are
        // printed.
        print("IdCheckSimpleInfo", client.execute(idCheck), null);
    }

    /**
     * Prints a line for a null reply instead of dereferencing it, and adds data only when given.
     */
    private static void print(String name, OpenApiResponse reply, Object data) {
        if (reply == null) {
            System.out.println(name + ": reply is null");
        } else {
            System.out.println(name + ": errCode=" + reply.getErrCode() + " errInfo=" + reply.getErrInfo()
                    + (data == null ? "" : " data=" + data));
        }
    }
}
