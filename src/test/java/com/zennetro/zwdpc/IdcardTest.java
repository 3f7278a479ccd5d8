/*
 * Checks Idcard.IDCardValidate on a valid 18-digit number and a valid 15-digit number, then on one
 * fault per message: the check digit, the area code, an impossible date and a future date.
 */
package com.zennetro.zwdpc;

import static org.junit.Assert.assertEquals;

import com.zennetro.zwdpc.util.Idcard;

import org.junit.Test;

/**
 * The ID number rule the register screen rests on: "" when valid, else the reason.
 */
public class IdcardTest {

    @Test
    public void validNumbersPassAndEachFaultGivesItsMessage() throws Exception {
        assertEquals("", Idcard.IDCardValidate("310104198510124565"));
        assertEquals("", Idcard.IDCardValidate("310104851012456"));
        // Differs from the valid 18-digit number only in its last digit.
        assertEquals("身份证无效，不是合法的身份证号码", Idcard.IDCardValidate("310104198510124566"));
        assertEquals("身份证地区编码错误。", Idcard.IDCardValidate("990104198510124565"));
        assertEquals("身份证出生日期无效。", Idcard.IDCardValidate("310104198502304565"));
        assertEquals("身份证出生日期无效。", Idcard.IDCardValidate("310104209901014565"));
    }
}
