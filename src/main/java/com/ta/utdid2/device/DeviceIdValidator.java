/*
 * Decodes the payload bytes as UTF-8 and accepts them only if CryptoPayload.verify passes with the
 * payload key and the parsed signature is valid.
 */
package com.ta.utdid2.device;

import com.ta.common.data.CryptoPayload;
import com.ta.common.log.ErrorLogger;

public class DeviceIdValidator {
   public static boolean isValid(CryptoPayload payload) {
      String s = "";

      try {
         s = new String(payload.data, "UTF-8");
      } catch (Exception e2) {
         ErrorLogger.log("", e2);
      }

      return CryptoPayload.verify(s, payload.key) && DeviceSignature.isValid(DeviceSignature.parse(s).signature);
   }
}
