/*
 * Drives DefaultOpenApiClient against a MockWebServer bound to a free local port. Each test queues
 * canned JSON replies, makes its calls, and then takes the recorded requests in order to check
 * paths, headers and bodies. Together the tests pin these behaviours: one signed token fetch that
 * is then reused in an Authorization header; three tries at a refused token; charset handling; and
 * rejections that happen before anything is sent. setUp clears OpenApiCache.contextCache so that
 * nothing cached by an earlier test changes the request counts that a later test asserts.
 */
package com.chinaums.open.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.chinaums.open.api.annotation.ApiField;
import com.chinaums.open.api.internal.util.OpenTokenUtil;
import com.chinaums.open.api.request.AcpInstallmentRequest;
import com.chinaums.open.api.request.BankVerifyRequest;
import com.chinaums.open.api.request.IdCheckSimpleInfoRequest;
import com.chinaums.open.api.request.TokenRequest;
import com.chinaums.open.api.response.AcpInstallmentResponse;
import com.chinaums.open.api.response.BankVerifyResponse;
import com.chinaums.open.api.response.IdCheckSimpleInfoResponse;
import com.chinaums.open.api.response.TokenResponse;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DefaultOpenApiClientTest {

    /**
     * Every test expects the header built from accessToken tok1, and
     * tokenRequestSendsOnlyTheCallersToken also checks expiresIn 7200.
     */
    private static final String TOKEN_REPLY = "{\"errCode\":\"0000\",\"errInfo\":\"ok\",\"accessToken\":\"tok1\",\"expiresIn\":7200}";

    private MockWebServer server;
    private String url;

    @Before
    public void setUp() throws Exception {
        OpenApiCache.contextCache.invalidateAll();
        server = new MockWebServer();
        // Port 0 lets the system pick a free port, so no fixed port can clash. The url includes
        // that port.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        url = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * MockWebServer answers in the order replies were queued, so they must be queued in the order
     * in which the client sends its requests.
     */
    private void reply(String body) {
        server.enqueue(new MockResponse().setBody(body));
    }

    private JSONObject body(RecordedRequest request) {
        return JSONObject.fromObject(request.getBody().readUtf8());
    }

    /**
     * Takes the next request, checks that it went to path with the token, and gives its body.
     */
    private JSONObject tokenBearingPost(String path) throws InterruptedException {
        // takeRequest waits for a request without a time limit, so asking for one that was never
        // sent hangs instead of failing.
        RecordedRequest request = server.takeRequest();
        assertEquals(path, request.getPath());
        assertEquals("OPEN-ACCESS-TOKEN AccessToken=tok1", request.getHeader("Authorization"));
        return body(request);
    }

    private IdCheckSimpleInfoRequest idCheck() {
        IdCheckSimpleInfoRequest idCheck = new IdCheckSimpleInfoRequest();
        idCheck.setCertifId("110101199001011234");
        idCheck.setName("张三");
        return idCheck;
    }

    @Test
    public void tokenIsFetchedOnceAndSentWithEachRequest() throws Exception {
        DefaultOpenApiClient client = new DefaultOpenApiClient(url, "app1", "key1");
        // The token reply is queued first because the first execute fetches a token before it
        // posts the bank check. Three service replies follow, one for each call.
        reply(TOKEN_REPLY);
        reply("{\"errCode\":\"0000\",\"errInfo\":\"bank ok\",\"data\":{\"result\":\"1\"}}");
        reply("{\"errCode\":\"0000\",\"errInfo\":\"id ok\"}");
        reply("{\"errCode\":\"0000\",\"errInfo\":\"acp ok\"}");

        BankVerifyRequest bank = new BankVerifyRequest();
        Map<String, String> data = new HashMap<String, String>();
        data.put("cardNo", "6222");
        bank.setData(data);
        BankVerifyResponse bankReply = client.execute(bank);
        assertEquals("0000", bankReply.getErrCode());
        assertEquals("bank ok", bankReply.getErrInfo());
        // Whatever the client stored as data is turned back into a JSON object here, so that the
        // nested result can be read.
        assertEquals("1", JSONObject.fromObject(bankReply.getData()).getString("result"));

        // Requests are taken only after execute returns; the recorded queue keeps their order, so
        // the token post is still first.
        RecordedRequest tokenPost = server.takeRequest();
        assertEquals("/v1/token/access", tokenPost.getPath());
        assertNull(tokenPost.getHeader("Authorization"));
        JSONObject sent = body(tokenPost);
        assertEquals("app1", sent.getString("appId"));
        // The signature is recomputed from the appId, timestamp, nonce and appKey actually sent,
        // which checks the signing without fixing the random timestamp or nonce.
        assertEquals(OpenTokenUtil.generateSignature(sent.getString("appId"), sent.getString("timestamp"),
                sent.getString("nonce"), sent.getString("appKey")), sent.getString("signature"));

        JSONObject bankSent = tokenBearingPost("/v1/datacenter/smartverification/bankcard/verify");
        assertEquals("6222", bankSent.getJSONObject("data").getString("cardNo"));

        IdCheckSimpleInfoRequest idCheck = idCheck();
        // No token reply is queued before this call, and tokenBearingPost demands tok1, so the
        // token fetched earlier must be reused.
        IdCheckSimpleInfoResponse idReply = client.execute(idCheck);
        assertEquals("id ok", idReply.getErrInfo());
        assertEquals("张三", tokenBearingPost("/v1/creditcheck/idcheck/simpleinfo").getString("name"));

        AcpInstallmentRequest acp = new AcpInstallmentRequest();
        acp.setMerchantCode("m1");
        acp.setTerminalCode("t1");
        acp.setSystemTraceNum("000001");
        acp.setTransactionAmount("100");
        acp.setTransactionCurrencyCode("156");
        acp.setEncryptedData("enc");
        AcpInstallmentResponse acpReply = client.execute(acp);
        assertEquals("acp ok", acpReply.getErrInfo());
        assertEquals("enc", tokenBearingPost("/v1/unionpay/acp/installment/request").getString("encryptedData"));
        // Four requests in all, one token fetch plus three services, show that the token was
        // fetched only once for three calls.
        assertEquals(4, server.getRequestCount());
    }

    @Test
    public void tokenRequestSendsOnlyTheCallersToken() throws Exception {
        DefaultOpenApiClient client = new DefaultOpenApiClient(url, "app2", "key2");
        reply(TOKEN_REPLY);
        reply(TOKEN_REPLY);

        // Even a TokenRequest run through execute goes out without an Authorization header.
        TokenResponse token = client.execute(new TokenRequest("app2", "key2"));
        assertEquals("tok1", token.getAccessToken());
        assertEquals(7200, token.getExpiresIn());
        RecordedRequest first = server.takeRequest();
        assertEquals("/v1/token/access", first.getPath());
        assertNull(first.getHeader("Authorization"));

        // A token passed as the second argument is put into the header as given, even on a token
        // request.
        client.execute(new TokenRequest("app2", "key2"), "callerToken");
        assertEquals("OPEN-ACCESS-TOKEN AccessToken=callerToken", server.takeRequest().getHeader("Authorization"));
    }

    @Test
    public void clientCharsetIsAppliedToTheReply() throws Exception {
        reply(TOKEN_REPLY);
        reply(TOKEN_REPLY);
        assertEquals("tok1", new DefaultOpenApiClient(url, "app3", "key3")
                .execute(new TokenRequest("app3", "key3")).getAccessToken());
        // The same token reply gives null rather than an exception when the client is built with
        // an unknown charset name.
        assertNull(new DefaultOpenApiClient(url, "app3", "key3", "no-such-charset")
                .execute(new TokenRequest("app3", "key3")));
    }

    @Test
    public void refusedTokenIsTriedThreeTimesAndNothingElseIsSent() throws Exception {
        // Four refusals are queued, but the client sends only three token requests, returns null,
        // and never posts the id check itself.
        for (int i = 0; i < 4; i++) {
            reply("{\"errCode\":\"1001\",\"errInfo\":\"appKey错误\"}");
        }
        IdCheckSimpleInfoRequest idCheck = idCheck();
        assertNull(new DefaultOpenApiClient(url, "app4", "wrong").execute(idCheck));
        assertEquals(3, server.getRequestCount());
        for (int i = 0; i < 3; i++) {
            assertEquals("/v1/token/access", server.takeRequest().getPath());
        }
    }

    @Test
    public void rejectedRequestsGiveNullAndSendNothing() throws Exception {
        IdCheckSimpleInfoRequest idCheck = idCheck();
        // A blank server URL, an empty app id and a null app key each give null; the count of zero
        // below shows that nothing was sent for any of them.
        assertNull(new DefaultOpenApiClient(" ", "app5", "key5").execute(idCheck));
        assertNull(new DefaultOpenApiClient(url, "", "key5").execute(idCheck));
        assertNull(new DefaultOpenApiClient(url, "app5", null).execute(idCheck));

        DefaultOpenApiClient client = new DefaultOpenApiClient(url, "app5", "key5");
        // A null name, or a bank request whose data was never set, is also rejected locally.
        idCheck.setName(null);
        assertNull(client.execute(idCheck));
        assertNull(client.execute(new BankVerifyRequest()));

        // Each LengthRequest sets one field against its rule: 5 characters against length 6, 2
        // against minLength 3, and 6 against maxLength 5.
        assertNull(client.execute(new LengthRequest("12345", null, null)));
        assertNull(client.execute(new LengthRequest(null, "ab", null)));
        assertNull(client.execute(new LengthRequest(null, null, "123456")));
        // needToken is true for every request here, so zero requests also shows that the checks
        // run before any token fetch.
        assertEquals(0, server.getRequestCount());
    }

    /**
     * A request carrying the three length rules, which no request of the library uses yet.
     */
    public static class LengthRequest implements OpenApiRequest<IdCheckSimpleInfoResponse> {

        /**
         * key names the field in the sent body; length, minLength and maxLength are the exact,
         * lower and upper limits that the calls above break.
         */
        @ApiField(key = "fixed", length = 6)
        private String fixed;
        @ApiField(key = "atLeast", minLength = 3)
        private String atLeast;
        @ApiField(key = "atMost", maxLength = 5)
        private String atMost;

        public LengthRequest(String fixed, String atLeast, String atMost) {
            this.fixed = fixed;
            this.atLeast = atLeast;
            this.atMost = atMost;
        }

        public String getFixed() {
            return fixed;
        }

        public String getAtLeast() {
            return atLeast;
        }

        public String getAtMost() {
            return atMost;
        }

        /**
         * Tells the client which reply type to build. Every call made with this request is
         * rejected, so its version, method name and service code are never sent.
         */
        public Class<IdCheckSimpleInfoResponse> responseClass() {
            return IdCheckSimpleInfoResponse.class;
        }

        public String apiVersion() {
            return "v1";
        }

        public String apiMethodName() {
            return "length";
        }

        public String serviceCode() {
            return "/length";
        }

        public boolean needToken() {
            return true;
        }
    }
}
