/*
 * Writes the query into the password field, then updates the swipe-refresh state for it.
 */
package com.example.garterio.view.browser

fun BrowserActivity.updateSearchInput(query: String) {
   binding.password.setText(query)
    handleSwipeRefreshState(query)
}
