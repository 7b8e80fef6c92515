package com.example.garterio.view.subscription

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.example.garterio.helper.ViewState
import com.example.garterio.view.BaseActivity
import com.orhanobut.hawk.Hawk
import gyoom.hammel.R
import kotlinx.coroutines.launch

/**
 * Offers the three hammel-plus plans. A plan tap connects billing, queries the offers and opens
 * the purchase flow for that plan's offer; a completed purchase is handed back to settings as the
 * "is_subscribed" extra, its time kept as the subscription start ("purchase_pay_list").
 */
class SubscriptionActivity : BaseActivity() {
    private lateinit var viewModel: SubscriptionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription)
        viewModel = ViewModelProvider(this)[SubscriptionViewModel::class.java]
        // Any result other than OK with a list, a user cancel included, is posted as an Error
        // carrying the response code number.
        viewModel.billingClient = BillingClient.newBuilder(this).setListener { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                viewModel._purchase.postValue(ViewState.Success(purchases))
            } else {
                viewModel._purchase.postValue(ViewState.Error(message = result.responseCode.toString()))
            }
        }.enablePendingPurchases().build()
        val status = findViewById<TextView>(R.id.subscriptionStatus)!!

        findViewById<View>(R.id.subscriptionBack)!!.setOnClickListener { finish() }
        // These plan ids are also matched in the productDetails observer below, so they must
        // change together. Each tap connects again for its plan.
        mapOf(
            R.id.planMonth to "hammel-plus-1-month",
            R.id.planQuarter to "hammel-plus-3-months",
            R.id.planYear to "hammel-plus-1-year"
        ).forEach { (id, plan) ->
            findViewById<View>(id)!!.setOnClickListener { viewModel.connectBilling(plan) }
        }

        // Only Success states are handled; any response code other than OK shows the unavailable
        // text.
        viewModel.billingClientConnection.observe(this) { state ->
            if (state is ViewState.Success) {
                if (state.data == BillingClient.BillingResponseCode.OK) {
                    lifecycleScope.launch { QuerySubscriptions(viewModel).run() }
                } else {
                    status.setText(R.string.subscription_unavailable)
                }
            }
        }
        viewModel.productDetails.observe(this) { state ->
            val details = (state as? ViewState.Success)?.data
            // An orderIdClicked that matches neither id falls through to the yearly token.
            val token = when (viewModel.orderIdClicked) {
                "hammel-plus-1-month" -> viewModel.monthlyToken
                "hammel-plus-3-months" -> viewModel.quarterYearlyToken
                else -> viewModel.yearlyToken
            }
            // If there are no details or no offer token for the plan, no purchase flow is opened.
            if (details == null || token.isEmpty()) {
                status.setText(R.string.subscription_unavailable)
                return@observe
            }
            val product = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details).setOfferToken(token).build()
            viewModel.billingClient.launchBillingFlow(
                this, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product)).build()
            )
        }
        viewModel.purchase.observe(this) { state ->
            val purchase = (state as? ViewState.Success)?.data
                ?.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            if (purchase == null) {
                status.setText(R.string.subscription_not_completed)
                return@observe
            }
            // purchaseTime is in milliseconds since the epoch.
            Hawk.put("purchase_pay_list", purchase.purchaseTime)
            // Only the caller that started this screen for a result sees the extra.
            setResult(RESULT_OK, Intent().putExtra("is_subscribed", true))
            finish()
        }
    }
}
