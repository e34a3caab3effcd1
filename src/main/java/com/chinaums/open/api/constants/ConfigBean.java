/*
 * Per-call communication settings with defaults. The token path reads the retry count, the ahead
 * interval, the version and the token service code from it, and isProd chooses the posting mode.
 */
package com.chinaums.open.api.constants;

/**
 * 通讯配置信息
 * 
 */
public class ConfigBean {
    
    private String charSet = "UTF-8";

    private boolean isProd = false;

    private String version = "v1";

    /**
     * Maximum number of token applications that OpenTokenUtil.getToken makes in one call; zero or
     * less means none.
     */
    private int tokenAcquireReties = 3;

    /**
     * Seconds before a token's stated timeout at which it already counts as expired.
     */
    private int tokenAcquireAheadInterval = 600;

    /**
     * Appended after the version to the server URL, giving base + "v1" + "/token/access" for the
     * token call.
     */
    private String tokenServiceCode = "/token/access";

    public String getCharSet() {
        return charSet;
    }

    public void setCharSet(String charSet) {
        this.charSet = charSet;
    }

    public boolean isProd() {
        return isProd;
    }

    public void setProd(boolean isProd) {
        this.isProd = isProd;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getTokenAcquireReties() {
        return tokenAcquireReties;
    }

    public void setTokenAcquireReties(int tokenAcquireReties) {
        this.tokenAcquireReties = tokenAcquireReties;
    }

    public int getTokenAcquireAheadInterval() {
        return tokenAcquireAheadInterval;
    }

    public void setTokenAcquireAheadInterval(int tokenAcquireAheadInterval) {
        this.tokenAcquireAheadInterval = tokenAcquireAheadInterval;
    }

    public String getTokenServiceCode() {
        return tokenServiceCode;
    }

    public void setTokenServiceCode(String tokenServiceCode) {
        this.tokenServiceCode = tokenServiceCode;
    }

}
