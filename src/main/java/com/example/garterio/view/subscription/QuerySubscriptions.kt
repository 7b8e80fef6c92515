/*
 * Asks the billing client for the "hammel.plus" subscription and records offer tokens for three
 * base plans on the view model. The query runs on the IO dispatcher, and the result is posted to
 * the model's product details event. The model's billingClient must already be initialized. Tokens
 * are written before the product details are posted, so observers of that event see the updated
 * tokens.
 */
package com.example.garterio.view.subscription

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.example.garterio.helper.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QuerySubscriptions(private val model: SubscriptionViewModel) {

	suspend fun run() {
		// Query all hammel-plus subscription offers.
		val subList = mutableListOf<QueryProductDetailsParams.Product>()
		// Only one product is requested, so at most one ProductDetails entry is expected back.
		subList.add(
			QueryProductDetailsParams.Product.newBuilder()
				.setProductId("hammel.plus")
				.setProductType(BillingClient.ProductType.SUBS)
				.build()
		)
		val params =
			QueryProductDetailsParams.newBuilder().setProductList(subList)
				.build()
		// productDetailsResult to return the response.
		val productDetailsResult = withContext(Dispatchers.IO) {
			model.billingClient.queryProductDetails(params)
		}
		// Process the result.
		if (productDetailsResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
			// Handle successful query and get product details
			val productDetailsList = productDetailsResult.productDetailsList
			// On a null list nothing is posted, so observers stay in whatever state they were in.
			if (productDetailsList != null) {
				// Offers of all returned products together
				val subscriptionOfferDetails = mutableListOf<ProductDetails.SubscriptionOfferDetails>()
				// Offers from all returned products are pooled before any base plan lookup.
				for (i in productDetailsList) {
					val subscriptionOfferDetailsList = i.subscriptionOfferDetails

					subscriptionOfferDetailsList?.let { subscriptionOfferDetails.addAll(it) }
				}

				// Splits offers by whether they carry an offer ID, which decides where the token
				// lookups below search.
				val nonNullOfferId: List<ProductDetails.SubscriptionOfferDetails> =
					subscriptionOfferDetails.filter { it.offerId != null }
				val nullOfferId: List<ProductDetails.SubscriptionOfferDetails> =
					subscriptionOfferDetails.filter { it.offerId == null }

				// A token is only replaced when its base plan is found
				if (nonNullOfferId.isNotEmpty()) {
					// This branch searches the full pooled list, offers with and without an ID
					// alike, and find takes the first matching base plan in the returned order.
					subscriptionOfferDetails.find { it.basePlanId == "hammel-plus-1-month" }
						?.let { model.monthlyToken = it.offerToken }
					subscriptionOfferDetails.find { it.basePlanId == "hammel-plus-3-months" }
						?.let { model.quarterYearlyToken = it.offerToken }
					subscriptionOfferDetails.find { it.basePlanId == "hammel-plus-1-year" }
						?.let { model.yearlyToken = it.offerToken }

				} else {
					// This is reached only when no offer has an ID, so nullOfferId holds the whole
					// pooled list.
					nullOfferId.find { it.basePlanId == "hammel-plus-1-month" }
						?.let { model.monthlyToken = it.offerToken }
					nullOfferId.find { it.basePlanId == "hammel-plus-3-months" }
						?.let { model.quarterYearlyToken = it.offerToken }
					nullOfferId.find { it.basePlanId == "hammel-plus-1-year" }
						?.let { model.yearlyToken = it.offerToken }
				}
				// Only the first product is posted; any further products would contribute tokens
				// but no details.
				model._productDetails.postValue(ViewState.Success(productDetailsList.firstOrNull()))
			}
		} else {
			// Handle the error
			Log.d("billingResultCode: ", productDetailsResult.billingResult.responseCode.toString())
			// No exception is attached, and the logged response code is not passed to observers.
			model._productDetails.postValue(ViewState.Error(exception = null, message = "error"))
		}
	}
}
