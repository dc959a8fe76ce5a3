package ru.elrinex.support.exception;

import java.util.ArrayList;
import java.util.List;

public class ExceptionDetails {
    private List<String> stackTrace = new ArrayList<String>();

    /**
     * There is one entry per frame, such as "a.B::run() [B.java:42]", for this throwable only, not
     * its causes. An unknown file prints as "null" and an unknown line as a negative number.
     */
    public ExceptionDetails(Throwable cause) {
        StringBuilder sb;

        for (StackTraceElement element : cause.getStackTrace()) {
            sb = new StringBuilder();
            sb.append(element.getClassName());
            sb.append("::").append(element.getMethodName());
            sb.append("() [").append(element.getFileName());
            sb.append(":").append(element.getLineNumber()).append("]");

            stackTrace.add(sb.toString());
        }
    }

    public List<String> getStackTrace() {
        return stackTrace;
    }
}
