/*
 * Static helpers that send SDK messages to one java.util.logging logger named after this class.
 * Plain text goes out at INFO or SEVERE. A throwable is logged at SEVERE, with its toString as the
 * message and its stack trace attached.
 */
package com.chinaums.open.api.internal.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * SDK日志工具类，输出到java.util.logging
 * 
 */
public class OpenApiLogger {

    private static final Logger logger = Logger.getLogger(OpenApiLogger.class.getName());

    public static void logInfo(String message) {
        logger.info(message);
    }

    public static void logError(String message) {
        logger.severe(message);
    }

    public static void logError(Throwable throwable) {
        logger.log(Level.SEVERE, String.valueOf(throwable), throwable);
    }
}
