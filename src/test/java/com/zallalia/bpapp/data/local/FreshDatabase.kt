/*
 * A JUnit rule that clears the app's static database instance on both sides of each test.
 */
package com.zallalia.bpapp.data.local

import org.junit.rules.ExternalResource

/**
 * The app keeps its one database in a static, which outlives each test's app and its folder: this
 * rule closes it before and after each test, so that every test opens its own.
 */
class FreshDatabase : ExternalResource() {
    override fun before() = reset()

    override fun after() = reset()

    private fun reset() {
        // The old instance is closed before it is dropped; when it is already null, nothing is
        // closed.
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }
}
