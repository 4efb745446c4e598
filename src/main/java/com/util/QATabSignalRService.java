/*
 * Callback interface with two methods, one for new-question data and one for stats data, each
 * passed as a String.
 */
package com.util;

public interface QATabSignalRService {
    public void displayNewQuestionResponse(String data);
    public void displayNewStatsResponse(String data);
}
