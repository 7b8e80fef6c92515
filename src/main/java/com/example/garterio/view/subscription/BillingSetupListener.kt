package com.example.garterio.view.subscription

import com.android.billingclient.api.BillingClientStateListener
import com.example.garterio.helper.ViewState
import com.google.android.ump.FormError

class BillingSetupListener(private val model: SubscriptionViewModel) : BillingClientStateListener {

	/**
	 * Reuses this same listener, so each later setup result is posted to the same event again.
	 */
	override fun onBillingServiceDisconnected() {
		// Reconnect when the billing service drops
		model.billingClient.startConnection(this@BillingSetupListener)
	}

	/**
	 * Posts Success for every response code, so observers must check the code themselves.
	 */
	override fun onBillingSetupFinished(billingResult: FormError) {
		// Post the setup response code
		model._billingClientConnection.postValue(ViewState.Success(billingResult.zza_3))

	}
}
