/*
 * Maps each endpoint constant to its path string, which may differ from the constant's name; for
 * example, CHECK_VALIDATION has the path "check".
 */
package com.evtetra.sdk.core

enum class Endpoint(val path: String) {
    INIT("init"),
    START("start"),
    COUNTRY("country"),
    CHECK_VALIDATION("check"),
    SEND_OTP("send-otp"),
    SEND_INBOUND_OTP("send-inbound-otp"),
    SEND_CALL("send-call"),
    CHECK_OTP("check-otp"),
    CHECK_WHATSAPP("check-whatsapp"),
    CHECK_CALL("check-call"),
    RESULT("result"),
    EXPIRED_OTP("expired-otp"),
    EXPIRED_FLASH_CALL("expired-call"),
    VALIDATE_MSISDN("validate-msisdn")
}
