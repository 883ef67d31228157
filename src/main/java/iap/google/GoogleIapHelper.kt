/*
 * Connects the app's purchase interface to Google Play Billing by tracking one pending request
 * (its activity, product id and callback) plus the latest SkuDetails and Purchase lists. The class
 * passes itself as viewModelListener to the BillingViewModel it keeps in k_2.k, and its listener
 * overrides route arriving data to whichever callback the last entry method set. Each entry method
 * (launchBillingFlow, checkPurchaseRecord, purchaseProduct, consumeProduct) first records its
 * request, then acts on cached data or returns an interim error. Every outcome rewrites a
 * product-id-to-owned map, which is published through a StateFlow and saved via IapRepository.
 * initialize stores the RSA key that purchase signatures are checked against.
 */
package iap.google

import android.content.Context
import android.util.Base64
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.k_2
import androidx.emoji2.text.g_2
import billing.ConsumeResponseAdapter
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.android.gms.internal.ads.er0
import com.velrobex.thailandcalendar.R
import iap.ConsumeCallback
import iap.IapHelper
import iap.IapRepository
import iap.PurchaseCallback
import iap.PurchaseResultCallback
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLogger

class GoogleIapHelper(private val iapRepository: IapRepository) : BillingHelper, IapHelper {

    companion object

    /**
     * Base64 X.509 RSA public key stored by initialize; while it is null, isPurchaseVerified
     * returns false for every purchase.
     */
    private var publicKey: String? = null

    /**
     * Becomes true only in initialize; entry methods pass it as callConsume when they must create
     * the view model themselves, and checkPurchaseRecord branches on it when no purchase list is
     * held.
     */
    private var _initialized = false

    /**
     * Latest product details keyed by product id; reset to null whenever an entry method creates a
     * fresh view model, so launchBillingFlow answers "Fetching products..." until
     * onSkuDetailsRetrieved fills it again.
     */
    private var skuDetails: Map<String, SkuDetails>? = null
    /**
     * Last list handed to onPurchasesUpdated; consumeProduct clears it after each attempt, so a
     * later check or consume needs a fresh list.
     */
    private var purchases: List<Purchase>? = null
    private var productId: String? = null
    /**
     * Set only by checkPurchaseRecord; onPurchasesUpdated and checkPurchaseRecord use it to choose
     * onSuccess with purchase data over the plain onResult.
     */
    private var isConsumable = false

    private var activity: ComponentActivity? = null
    /**
     * Each entry method sets exactly one of these three and nulls the other two, so reportError,
     * reportGmsUnavailable and onPurchasesUpdated only answer the latest requester.
     */
    private var purchaseCallback: PurchaseCallback? = null
    private var purchaseResultCallback: PurchaseResultCallback? = null
    private var consumeCallback: ConsumeCallback? = null

    /**
     * Null until the first update or cache load. Every writer copies the current map, changes one
     * or more keys and publishes the copy, so entries for other products survive: {"a": true}
     * after consuming "b" becomes {"a": true, "b": false}.
     */
    private val _purchasesMapStateFlow: MutableStateFlow<Map<String, Boolean>?> =
        MutableStateFlow(null)

    override val purchasesMap = _purchasesMapStateFlow.asStateFlow()

    override val isInitialized: Boolean
        get() = _initialized

    /**
     * Also resumes a pending launchBillingFlow request: when purchaseCallback and a non-blank
     * productId are set and the activity is neither destroyed nor finishing, the purchase is
     * launched here. If the activity is gone, the id is blank or k_2.k is null, the details are
     * only stored.
     */
    override fun onSkuDetailsRetrieved(skus: Map<String, SkuDetails>) {
        skuDetails = skus
        AppLogger.log("onSkuDetailsRetrieved:  size: ${skus.size}  json: $skus")

        activity?.let { activity ->
            if (!activity.isDestroyed && !activity.isFinishing) {
                // launch the purchase flow for the requested product
                purchaseCallback?.let { callback ->
                    productId?.let { productId ->
                        if (productId.isNotBlank()) {
                            // The key check guards the !! lookup below; a missing product goes to
                            // the pending callback as an error.
                            if (skuDetails!!.containsKey(productId)) {
                                k_2.k?.let { billingViewModel ->
                                    billingViewModel.launchPurchase(
                                        activity = activity,
                                        productToPurchase = skuDetails!![productId]!!
                                    )
                                }
                            } else {
                                callback.onError(Throwable("Product not available."))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks existing purchase records for a non-consumable product rather than starting a
     * purchase; the answer comes through onResult, not onSuccess.
     */
    override fun purchaseProduct(
        activity: ComponentActivity,
        productId: String,
        callback: PurchaseResultCallback
    ) {

        checkPurchaseRecord(
            activity = activity,
            productId = productId,
            callback = callback,
            isConsumable = false
        )

    }


    override fun onResume(activity: ComponentActivity, shouldReloadPurchases: Boolean) {
        // A forced reload skips the cache entirely; otherwise the cache is tried first and the
        // billing query runs only when nothing is cached.
        if (shouldReloadPurchases) {
            k_2.k!!.refreshPurchases()
        } else {
            // The cache read runs inside launch, so onResume returns before purchasesMap changes.
            er0.e().launch {
                val purchaseStatus = iapRepository.loadCachedResult()
                if (purchaseStatus != null) {
                    // A cached result is published as is and written back to the repository
                    // unchanged.
                    _purchasesMapStateFlow.update {
                        purchaseStatus.purchasesMap
                    }
                    // save the cached purchase status again
                    er0.e().launch {
                        iapRepository.saveCachedResult(purchaseStatus.purchasesMap)
                    }
                } else {
                    k_2.k!!.refreshPurchases()
                }
            }

        }
    }

    /**
     * Consumes the first held purchase that lists productId, then marks the product as not owned.
     * With no view model, no purchase list or no matching purchase, it reports an error through
     * callback instead of consuming.
     */
    override fun consumeProduct(
        activity: ComponentActivity,
        productId: String,
        callback: ConsumeCallback
    ) {
        this.activity = activity
        this.productId = productId
        purchaseCallback = null
        consumeCallback = callback
        purchaseResultCallback = null

        val billingViewModel = k_2.k
        // Without a view model one is created from the id lists kept by initialize. Stale details
        // and purchases are dropped, and this call fails with a generic error, so the caller has
        // to retry.
        if (billingViewModel == null) {
            k_2.k = BillingViewModel(
                activity = activity,
                skuIds = k_2.i ?: emptyList(),
                subsIds = k_2.j ?: emptyList(),
                viewModelListener = this,
                callConsume = _initialized
            )
            skuDetails = null
            purchases = null
            callback.onError(Throwable(activity.getString(R.string.error_occurred)))
        } else {
            purchases?.let {
                // Skus are scanned inside each purchase because one purchase can list several
                // product ids.
                for (i in 0 until purchases!!.size) {
                    for (j in 0 until purchases!![i].skus.size) {
                        if (purchases!![i].skus[j] == productId) {
                            val itemToConsume = purchases!![i]

                            val consumeCallbackAdapter =
                                ConsumeResultCallback(callback, this)

                            billingViewModel.run {
                                // A purchase token already present in scheduledTokens is refused,
                                // so one purchase cannot be scheduled twice; the set is created on
                                // first use.
                                scheduledTokens?.let { schedTokens ->
                                    if (schedTokens.contains(itemToConsume.purchaseToken)) {
                                        AppLogger.log("Token was already scheduled to be consumed - skipping...")
                                        consumeCallbackAdapter.onError(Throwable("Token was already scheduled to be consumed - skipping..."))
                                        return@run
                                    }
                                } ?: run {
                                    scheduledTokens = HashSet()
                                }

                                // The token is recorded before the consume starts, so a second
                                // request that arrives while this one runs is rejected by the
                                // check above.
                                scheduledTokens!!.add(itemToConsume.purchaseToken)

                                val onConsumeListener =
                                    ConsumeResponseAdapter(consumeCallbackAdapter)

                                val queryHandler = g_2(
                                    1,
                                    itemToConsume,
                                    billingViewModel,
                                    onConsumeListener
                                )

                                // When connected the prepared handler runs at once; otherwise it
                                // is handed to BillingConnectionListener together with the view
                                // model, and startConnection is called.
                                if (connected) {
                                    queryHandler.run()
                                } else {
                                    billingClient!!.startConnection(
                                        BillingConnectionListener(
                                            xBilling = billingViewModel,
                                            queryHandler = queryHandler
                                        )
                                    )
                                }
                            }

                            // The product is marked not owned and the purchase list dropped
                            // without waiting for the consume result.
                            val purchasesMap = _purchasesMapStateFlow.value?.toMutableMap()
                                ?: mutableMapOf()
                            purchasesMap[productId] = false
                            _purchasesMapStateFlow.update {
                                purchasesMap
                            }
                            this.purchases = null

                            // Returning here keeps the not-purchased handling below from running
                            // after a match.
                            return
                        }
                    }
                }

                // product is not among the purchases
                er0.e().launch {
                    // No held purchase lists productId, so the repository state is reset, the
                    // product is marked not owned and the caller gets an error.
                    iapRepository.setStatusToFalseState()
                }

                val purchasesMap = _purchasesMapStateFlow.value?.toMutableMap()
                    ?: mutableMapOf()
                purchasesMap[productId] = false
                _purchasesMapStateFlow.update {
                    purchasesMap
                }
                this.purchases = null

                callback.onError(Throwable("Fail to consume product because product is not purchased."))
            } ?: run {
                // With no purchase list held, a history query is started and this call fails at
                // once; the caller has to retry once purchases have arrived.
                billingViewModel.queryPurchaseHistory()
                callback.onError(Throwable("User purchase history not available."))
            }
        }
    }

    /**
     * Each ?: falls through only when the safe call before it gives null, as it does when that
     * callback is unset, so at most one callback receives the message.
     */
    override fun reportError(message: String) {
        purchaseResultCallback?.onError(Throwable(message)) ?: purchaseCallback?.onError(
            Throwable(message)
        ) ?: consumeCallback?.onError(Throwable(message))
    }

    override fun setActivity(activity: ComponentActivity) {
        this.activity = activity
    }

    /**
     * Works in one of three modes, in this order: answer a pending checkPurchaseRecord, answer a
     * pending launchBillingFlow, or, with neither pending, refresh the map for every product in
     * the list.
     */
    override fun onPurchasesUpdated(purchases: ArrayList<Purchase>) {
        this.purchases = purchases

        purchaseResultCallback?.let { callback ->
            productId?.let { productId ->
                if (productId.isNotBlank()) {

                    // 1. update purchase status for processed purchased status
                    var isStatusUpdated = false
                    for (i in 0 until purchases.size) {
                        for (j in 0 until purchases[i].skus.size) {
                            if (purchases[i].skus[j] == this.productId) {

                                // Owned means state PURCHASED and a valid signature; a PENDING
                                // purchase or a failed check both give false.
                                val isPurchased =
                                    purchases[i].purchaseState == Purchase.PurchaseState.PURCHASED &&
                                        isPurchaseVerified(purchases[i])
                                val purchasesMap =
                                    _purchasesMapStateFlow.value?.toMutableMap() ?: mutableMapOf()
                                purchasesMap[this.productId!!] = isPurchased
                                _purchasesMapStateFlow.update {
                                    purchasesMap
                                }

                                AppLogger.log("_purchasesMapMutableStateFlow.update: ${purchasesMap}")

                                // save value for purchase status
                                er0.e().launch {
                                    iapRepository.saveCachedResult(purchasesMap)
                                }

                                // A consumable check also receives the original purchase JSON and
                                // the validity flag.
                                if (isConsumable) {
                                    callback.onSuccess(
                                        purchaseToken = purchases[i].orderId,
                                        inAppPurchaseData = purchases[i].originalJson,
                                        isValid = isPurchased
                                    )
                                } else {
                                    callback.onResult(
                                        purchaseToken = purchases[i].orderId,
                                        isPurchased = isPurchased
                                    )
                                }
                                isStatusUpdated = true
                                break
                            }
                        }
                    }

                    // 2. if not found
                    if (!isStatusUpdated) {
                        // mark as not purchased
                        val purchasesMap =
                            _purchasesMapStateFlow.value?.toMutableMap() ?: mutableMapOf()
                        purchasesMap[this.productId!!] = false
                        _purchasesMapStateFlow.update {
                            purchasesMap
                        }

                        AppLogger.log("_purchasesMapMutableStateFlow.update: ${purchasesMap}")

                        // save value for purchase status
                        er0.e().launch {
                            iapRepository.saveCachedResult(purchasesMap)
                        }

                        callback.onResult(purchaseToken = "", isPurchased = false)
                    }

                    // This return keeps the bulk update below from running, so only the requested
                    // product's entry changes in this mode.
                    return
                }
            }
        }

        // Answers a purchase started by launchBillingFlow. Success passes the order id; otherwise
        // the error tells an unverified signature apart from a product that is not in state
        // PURCHASED, whatever that state is.
        purchaseCallback?.let { callback ->
            productId?.let { productId ->
                if (productId.isNotBlank()) {

                    // 1. update status for processed purchased status
                    loop@ for (i in 0 until purchases.size) {
                        for (j in 0 until purchases[i].skus.size) {
                            if (purchases[i].skus[j] == productId) {

                                val isPurchased =
                                    purchases[i].purchaseState == Purchase.PurchaseState.PURCHASED &&
                                        isPurchaseVerified(purchases[i])
                                val purchasesMap =
                                    _purchasesMapStateFlow.value?.toMutableMap() ?: mutableMapOf()
                                purchasesMap[this.productId!!] = isPurchased
                                _purchasesMapStateFlow.update {
                                    purchasesMap
                                }

                                AppLogger.log("_purchasesMapMutableStateFlow.update: ${purchasesMap}")

                                // save value for purchase status
                                er0.e().launch {
                                    iapRepository.saveCachedResult(purchasesMap)
                                }

                                if (isPurchased) {
                                    callback.onSuccess(
                                        purchaseToken = purchases[i].orderId
                                    )
                                } else if (purchases[i].purchaseState == Purchase.PurchaseState.PURCHASED) {
                                    callback.onError(Throwable("Purchase signature could not be verified."))
                                } else {
                                    callback.onError(Throwable("Item is not purchased. Purchase State: Pending"))
                                }
                                // The first matching purchase decides the outcome and ends the
                                // method.
                                return
                            }
                        }
                    }

                    // 2. if not found
                    // mark as not purchased
                    val purchasesMap =
                        _purchasesMapStateFlow.value?.toMutableMap() ?: mutableMapOf()
                    purchasesMap[this.productId!!] = false
                    _purchasesMapStateFlow.update {
                        purchasesMap
                    }

                    AppLogger.log("_purchasesMapMutableStateFlow.update: ${purchasesMap}")

                    // save value for purchase status
                    er0.e().launch {
                        iapRepository.saveCachedResult(purchasesMap)
                    }

                    callback.onError(Throwable("Item is not found in list of purchased products."))

                    return
                }
            }
        }


        // 1. update status for processed purchased status
        val purchasesMap =
            _purchasesMapStateFlow.value?.toMutableMap() ?: mutableMapOf()
        // Bulk mode writes a flag for every sku of every purchase and keeps entries for products
        // missing from the list. Example: a verified PURCHASED purchase listing ["x","y"] plus a
        // PENDING one for "z", over {"w": true}, gives {"w": true, "x": true, "y": true, "z":
        // false}.
        for (i in 0 until purchases.size) {
            // update purchase status
            for (j in 0 until purchases[i].skus.size) {
                purchasesMap[purchases[i].skus[j]] =
                    purchases[i].purchaseState == Purchase.PurchaseState.PURCHASED &&
                        isPurchaseVerified(purchases[i])
            }
        }
        _purchasesMapStateFlow.update {
            purchasesMap
        }

        AppLogger.log("_purchasesMapMutableStateFlow.update: ${purchasesMap}")

        // save value for purchase status
        er0.e().launch {
            iapRepository.saveCachedResult(purchasesMap)
        }

    }

    /**
     * Reads the requested product's status from the held purchase list, updates and saves the map,
     * then answers through onSuccess for consumables or onResult otherwise. Without a view model
     * or a purchase list it only starts the missing step.
     */
    override fun checkPurchaseRecord(
        activity: ComponentActivity,
        productId: String,
        callback: PurchaseResultCallback,
        isConsumable: Boolean
    ) {
        this.activity = activity
        this.productId = productId
        this.isConsumable = isConsumable
        purchaseCallback = null
        consumeCallback = null
        purchaseResultCallback = callback

        val billingViewModel = k_2.k
        if (billingViewModel == null) {
            k_2.k = BillingViewModel(
                activity = activity,
                skuIds = k_2.i ?: emptyList(),
                subsIds = k_2.j ?: emptyList(),
                viewModelListener = this,
                callConsume = _initialized
            )
            skuDetails = null
            purchases = null
            callback.onError(Throwable(activity.getString(R.string.error_occurred)))
        } else {
            // Every branch below handles one matched purchase the same way: store a flag, save the
            // map, then call back. Only PURCHASED can yield true.
            purchases?.let {
                var isStatusUpdated = false
                for (i in 0 until purchases!!.size) {
                    for (j in 0 until purchases!![i].skus.size) {
                        if (purchases!![i].skus[j] == productId) {
                            val inAppPurchaseData = purchases!![i].originalJson

                            if (purchases!![i].purchaseState == Purchase.PurchaseState.PURCHASED) {
                                AppLogger.log("inAppPurchaseData Purchase.PurchaseState.PURCHASED: $inAppPurchaseData")

                                // check signature first to make sure that purchase is valid
                                val signature = purchases!![i].signature
                                // The key stored by initialize is required at this point; without
                                // it the !! throws.
                                val base64PublicKey = publicKey!!
                                val isValid =
                                    verifySignature(base64PublicKey, inAppPurchaseData, signature)

                                // save value for purchase status
                                val purchasesMap =
                                    _purchasesMapStateFlow.value?.toMutableMap() ?: mutableMapOf()
                                purchasesMap[productId] = isValid
                                _purchasesMapStateFlow.update {
                                    purchasesMap
                                }

                                AppLogger.log("_purchasesMapMutableStateFlow.update: ${purchasesMap}")

                                // save value for purchase status
                                er0.e().launch {
                                    iapRepository.saveCachedResult(purchasesMap)
                                }

                                if (isConsumable) {
                                    callback.onSuccess(
                                        purchaseToken = purchases!![i].orderId,
                                        inAppPurchaseData = purchases!![i].originalJson,
                                        isValid = isValid
                                    )
                                } else {
                                    callback.onResult(
                                        purchaseToken = purchases!![i].orderId,
                                        isPurchased = isValid
                                    )
                                }

                            } else if (purchases!![i].purchaseState == Purchase.PurchaseState.PENDING) {
                                AppLogger.log("inAppPurchaseData Purchase.PurchaseState.PENDING: $inAppPurchaseData")

                                // save value for purchase status
                                val purchasesMap =
                                    _purchasesMapStateFlow.value?.toMutableMap() ?: mutableMapOf()
                                purchasesMap[productId] = false
                                _purchasesMapStateFlow.update {
                                    purchasesMap
                                }

                                AppLogger.log("_purchasesMapMutableStateFlow.update: ${purchasesMap}")

                                // save value for purchase status
                                er0.e().launch {
                                    iapRepository.saveCachedResult(purchasesMap)
                                }

                                if (isConsumable) {
                                    callback.onSuccess(
                                        purchaseToken = purchases!![i].orderId,
                                        inAppPurchaseData = purchases!![i].originalJson,
                                        isValid = false
                                    )
                                } else {
                                    callback.onResult(
                                        purchaseToken = purchases!![i].orderId,
                                        isPurchased = false
                                    )
                                }
                            } else if (purchases!![i].purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                                AppLogger.log("inAppPurchaseData Purchase.PurchaseState.UNSPECIFIED_STATE: $inAppPurchaseData")

                                // save value for purchase status
                                val purchasesMap =
                                    _purchasesMapStateFlow.value?.toMutableMap() ?: mutableMapOf()
                                purchasesMap[productId] = false
                                _purchasesMapStateFlow.update {
                                    purchasesMap
                                }

                                AppLogger.log("_purchasesMapMutableStateFlow.update: ${purchasesMap}")

                                // save value for purchase status
                                er0.e().launch {
                                    iapRepository.saveCachedResult(purchasesMap)
                                }

                                if (isConsumable) {
                                    callback.onSuccess(
                                        purchaseToken = purchases!![i].orderId,
                                        inAppPurchaseData = purchases!![i].originalJson,
                                        isValid = false
                                    )
                                } else {
                                    callback.onResult(
                                        purchaseToken = purchases!![i].orderId,
                                        isPurchased = false
                                    )
                                }
                            } else {
                                AppLogger.log("inAppPurchaseData Purchase.PurchaseState ${purchases!![i].purchaseState}: $inAppPurchaseData")

                                // save value for purchase status
                                val purchasesMap =
                                    _purchasesMapStateFlow.value?.toMutableMap() ?: mutableMapOf()
                                purchasesMap[productId] = false
                                _purchasesMapStateFlow.update {
                                    purchasesMap
                                }

                                AppLogger.log("_purchasesMapMutableStateFlow.update: ${purchasesMap}")

                                // save value for purchase status
                                er0.e().launch {
                                    iapRepository.saveCachedResult(purchasesMap)
                                }

                                if (isConsumable) {
                                    callback.onSuccess(
                                        purchaseToken = purchases!![i].orderId,
                                        inAppPurchaseData = purchases!![i].originalJson,
                                        isValid = false
                                    )
                                } else {
                                    callback.onResult(
                                        purchaseToken = purchases!![i].orderId,
                                        isPurchased = false
                                    )
                                }
                            }
                            // The flag marks that a match was handled. break only leaves the sku
                            // loop, and the flag then keeps the not-found case below from running.
                            isStatusUpdated = true
                            break
                        }
                    }
                }

                // 2. if not found
                if (!isStatusUpdated) {
                    // mark as not purchased
                    val purchasesMap =
                        _purchasesMapStateFlow.value?.toMutableMap() ?: mutableMapOf()
                    purchasesMap[productId] = false
                    _purchasesMapStateFlow.update {
                        purchasesMap
                    }

                    AppLogger.log("_purchasesMapMutableStateFlow.update: ${purchasesMap}")

                    // save value for purchase status
                    er0.e().launch {
                        iapRepository.saveCachedResult(purchasesMap)
                    }
                    if (isConsumable) {
                        callback.onSuccess(
                            purchaseToken = "", inAppPurchaseData = "", isValid = false
                        )
                    } else {
                        callback.onResult(purchaseToken = "", isPurchased = false)
                    }
                }
            } ?: run {
                // With no purchase list, an uninitialized helper starts a history query and sends
                // no callback; an initialized one reports a "Getting user purchase history..."
                // error instead.
                if (!_initialized) {
                    billingViewModel.queryPurchaseHistory()
                } else {
                    callback.onError(Throwable("Getting user purchase history..."))
                }
            }
        }
    }

    override fun reportGmsUnavailable() {
        // A pending status check gets a normal not-purchased result instead of an error, so it
        // ends as not owned; purchase and consume callbacks get an error.
        purchaseResultCallback?.onResult(
            purchaseToken = "",
            isPurchased = false
        ) ?: purchaseCallback?.onError(Throwable("GMS not available.")) ?: consumeCallback?.onError(
            Throwable("GMS not available.")
        )
    }

    /**
     * Returns false without a stored key, so in that case no purchase counts as owned.
     */
    private fun isPurchaseVerified(purchase: Purchase): Boolean {
        val base64PublicKey = publicKey ?: return false
        return verifySignature(base64PublicKey, purchase.originalJson, purchase.signature)
    }

    /**
     * Decodes the Base64 key as an X.509 RSA public key, runs SHA1withRSA over the UTF-8 bytes of
     * the signed JSON and checks them against the Base64-decoded signature. Runtime exceptions
     * such as bad Base64 are rethrown to the caller; checked ones such as an invalid key spec are
     * printed and give false.
     */
    private fun verifySignature(
        base64PublicKey: String,
        signedData: String,
        signature: String
    ): Boolean {
        return try {
            val keyFactory = KeyFactory.getInstance("RSA")
            val decodedKey = Base64.decode(base64PublicKey, Base64.DEFAULT)
            val key = keyFactory.generatePublic(X509EncodedKeySpec(decodedKey))
            val verifier = Signature.getInstance("SHA1withRSA")
            verifier.initVerify(key)
            verifier.update(signedData.toByteArray(StandardCharsets.UTF_8))
            verifier.verify(Base64.decode(signature, Base64.DEFAULT))
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Stores the verification key and the sku and subscription id lists that entry methods reuse
     * when they have to rebuild the view model. It then replaces any existing view model with one
     * created with callConsume set to true.
     */
    fun initialize(
        context: Context,
        skuIds: List<String>,
        subsIds: List<String>,
        developerPayload: String,
        publicKey: String
    ) {
        this.publicKey = publicKey
        this._initialized = true

        k_2.i = skuIds
        k_2.j = subsIds

        k_2.k = BillingViewModel(
            activity = context,
            skuIds = skuIds,
            subsIds = subsIds,
            viewModelListener = this,
            callConsume = true
        )

    }

    /**
     * Runs only when a view model exists: it drops the activity and all callbacks, but keeps
     * productId, skuDetails and purchases. With no callback set, later purchase updates take the
     * bulk path and arriving product details launch nothing.
     */
    override fun onDestroy() {
        k_2.k?.let { _ ->
            // release the activity and callbacks while keeping the billing client alive
            activity = null

            purchaseCallback = null
            purchaseResultCallback = null
            consumeCallback = null
        }
    }

    override fun onCleared() {
        // do nothing
    }

    /**
     * Launches the purchase when product details are already held. Unknown products get an error,
     * and a missing view model is created while this call fails.
     */
    override fun launchBillingFlow(
        activity: ComponentActivity, productId: String, callback: PurchaseCallback
    ) {
        this.activity = activity
        this.productId = productId
        purchaseCallback = callback
        consumeCallback = null
        purchaseResultCallback = null

        val billingViewModel = k_2.k
        if (billingViewModel == null) {
            k_2.k = BillingViewModel(
                activity = activity,
                skuIds = k_2.i ?: emptyList(),
                subsIds = k_2.j ?: emptyList(),
                viewModelListener = this,
                callConsume = _initialized
            )
            skuDetails = null
            purchases = null
            callback.onError(Throwable(activity.getString(R.string.error_occurred)))
        } else {
            skuDetails?.let {
                if (skuDetails!!.containsKey(productId)) {
                    billingViewModel.launchPurchase(
                        activity = activity, productToPurchase = skuDetails!![productId]!!
                    )
                } else {
                    callback.onError(Throwable("Product not available."))
                }
            } ?: run {
                // purchaseCallback stays set after this error, so onSkuDetailsRetrieved launches
                // the purchase once the details arrive, provided the activity is still alive.
                callback.onError(Throwable("Fetching products..."))
            }
        }
    }

}
