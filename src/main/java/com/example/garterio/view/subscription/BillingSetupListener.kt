/*
 * Relays billing connection events into the view model, so the client is reconnected whenever it
 * drops and each finished setup reaches observers.
 */
package com.example.garterio.view.subscription

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.example.garterio.helper.ViewState

class BillingSetupListener(private val model: SubscriptionViewModel) : BillingClientStateListener {

	override fun onBillingServiceDisconnected() {
		// Reconnect when the billing service drops
		model.billingClient.startConnection(this@BillingSetupListener)
	}

	/**
	 * Every response code, failures included, is wrapped in ViewState.Success, so observers must
	 * check the code itself.
	 */
	override fun onBillingSetupFinished(billingResult: BillingResult) {
		// Post the setup response code
		model._billingClientConnection.postValue(ViewState.Success(billingResult.responseCode))

	}
}
