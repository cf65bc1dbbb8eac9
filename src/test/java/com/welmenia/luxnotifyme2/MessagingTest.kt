package com.welmenia.luxnotifyme2

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessagingTest {
    @Test
    fun newTokenIsKeptAndGivenBack() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        assertEquals("", MyFirebaseMessagingService.getToken(service))
        service.onNewToken("token-1")
        assertEquals("token-1", MyFirebaseMessagingService.getToken(service))
    }
}
