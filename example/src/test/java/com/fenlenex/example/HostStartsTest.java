package com.fenlenex.example;

import com.fenlenex.member.modular.merchant.service.MMerchantService;
import com.fenlenex.member.pojo.TMerchant;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** The host starts with the beans of all five parts, and the core reads the rows it is given. */
class HostStartsTest extends JobTestBase {

    @Autowired
    private MMerchantService merchantService;

    @Test
    void coreReadsAMerchantThroughTheHost() throws Exception {
        TMerchant merchant = merchant("0");
        assertEquals(merchant.getMerchantName(), merchantService.getMerchantByKid(merchant.getKid()).getMerchantName());
    }
}
