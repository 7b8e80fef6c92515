/*
 * Holds the billing client, the tokens that the query fills in, and the three single-delivery
 * events used by the subscription screen. The listener and the query classes write the
 * underscore-prefixed events directly.
 */
package com.example.garterio.view.subscription

import androidx.lifecycle.ViewModel
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.example.garterio.helper.SingleLiveEvent
import com.example.garterio.helper.ViewState

class SubscriptionViewModel : ViewModel() {

	/**
	 * The public aliases refer to the same objects as the underscore fields, so posting to either
	 * field reaches the same observers.
	 */
	val _billingClientConnection = SingleLiveEvent<ViewState<Int>>()
	val billingClientConnection: SingleLiveEvent<ViewState<Int>> = _billingClientConnection

	val _purchase = SingleLiveEvent<ViewState<List<Purchase>>>()
	val purchase: SingleLiveEvent<ViewState<List<Purchase>>> = _purchase

	val _productDetails = SingleLiveEvent<ViewState<ProductDetails?>>()
	val productDetails: SingleLiveEvent<ViewState<ProductDetails?>> = _productDetails

	/**
	 * It must be assigned before connectBilling or QuerySubscriptions.run is called, or accessing
	 * it throws.
	 */
	lateinit var billingClient: BillingClientImpl
	var orderIdClicked: String = ""
	/**
	 * Each token stays empty until QuerySubscriptions finds its base plan.
	 */
	var monthlyToken = ""
	var quarterYearlyToken = ""
	var yearlyToken = ""


	fun connectBilling(orderId: String) {
		orderIdClicked = orderId
		// Loading is posted before the connection starts, so observers see it before the listener
		// posts the setup result.
		_billingClientConnection.postValue(ViewState.Loading())
		billingClient.startConnection(BillingSetupListener(this))
	}


}
