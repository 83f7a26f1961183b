package com.calvonia.adplugin;

public interface EventLogger {
    void logEvent(String eventName);

    void logEventCount(String eventName, int count);

    void logEventParam(String eventName, String params);

    void logScreen(String screenName);

    void logScreenParam(String screenName, String params);

    void logError(String errorJson);

    void logErrorParam(String errorJson, String params);

    void logWarning(String warningJson);

    void logWarningParam(String warningJson, String params);

    void logDebug(String debugJson);

    void logDebugParam(String debugJson, String params);

    void logInfo(String infoJson);

    void logInfoParam(String infoJson, String params);

    void logVerbose(String verboseJson);
}
