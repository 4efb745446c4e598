/*
 * Callback with one method that receives an embed-code response message as text.
 */
package com.util;

public interface WebinarTabSiganlRService {
  void updateEmbedcodeResponse(String message);

}
