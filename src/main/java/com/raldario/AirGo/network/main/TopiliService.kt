/*
 * Retrofit declaration of the HTTP calls the app makes to one backend: sign-up, vendor data,
 * top-ups, vouchers and games, transfers and payments, histories, bills, complaints and
 * notifications. Retrofit builds the implementation at runtime. Each suspend method sends its
 * request and resumes with the body converted into the declared type, and a non-2xx reply is
 * thrown to the caller as an exception. Except for signup, every call carries the caller's token
 * in the "authorization" header, and nearly all of them add the device id as the "device" query
 * parameter. Paths start with "/", so Retrofit resolves them against the host of the base URL and
 * drops any path that the base URL has.
 */
package com.raldario.AirGo.network.main

import com.raldario.AirGo.dto.ClientsReportDto
import com.raldario.AirGo.dto.InactiveMerchantDto
import com.raldario.AirGo.dto.NotificationDto
import com.raldario.AirGo.dto.PageableResponseDto
import com.raldario.AirGo.dto.PaymentDto
import com.raldario.AirGo.dto.PaymentHistoryDto
import com.raldario.AirGo.dto.PaymentResponseDto
import com.raldario.AirGo.dto.PvHistoryItem
import com.raldario.AirGo.dto.ResponseTransfersDto
import com.raldario.AirGo.dto.SignupDto
import com.raldario.AirGo.dto.Task
import com.raldario.AirGo.dto.VisitReport
import com.raldario.AirGo.dto.VisitReportFields
import com.raldario.AirGo.dto.VisitReportResponseDto
import com.raldario.AirGo.model.AdslHistoryItem
import com.raldario.AirGo.model.AdslTransaction
import com.raldario.AirGo.model.BillPaymentEntity
import com.raldario.AirGo.model.BillPaymentHistoryItem
import com.raldario.AirGo.model.BillTypesEntity
import com.raldario.AirGo.model.ComplaintEntity
import com.raldario.AirGo.model.ComplaintType
import com.raldario.AirGo.model.DayTotalAggregate
import com.raldario.AirGo.model.GamesOrCards
import com.raldario.AirGo.model.ProductEntity
import com.raldario.AirGo.model.Publicity
import com.raldario.AirGo.model.RegisterEntity
import com.raldario.AirGo.model.TopUpEntity
import com.raldario.AirGo.model.TransferEntity
import com.raldario.AirGo.model.Vendor
import com.raldario.AirGo.model.VendorEntity
import com.raldario.AirGo.model.VoucherHistoryItem
import com.raldario.AirGo.network.GenericResponse
import com.raldario.AirGo.network.main.network_requests.PubState
import com.raldario.AirGo.network.main.network_responses.CommandVoucherResponse
import com.raldario.AirGo.network.main.network_responses.HistoryTopUpListResponse
import com.raldario.AirGo.network.main.network_responses.MoneyTransferResponse
import com.raldario.AirGo.network.main.network_responses.NotificationEntity
import com.raldario.AirGo.network.main.network_responses.ServiceCost
import com.raldario.AirGo.network.main.network_responses.SoldResponse
import com.raldario.AirGo.network.main.network_responses.TopUpResponse
import com.raldario.AirGo.network.main.network_responses.TransactionHistoryResponse
import com.raldario.AirGo.network.main.network_responses.VoucherCommand
import com.raldario.AirGo.network.main.network_responses.VoucherDetails
import com.raldario.AirGo.service.GetUserIDService

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface TopiliService {

    /**
     * This is the only call without an authorization header or device parameter. It declares no
     * return type, so success shows only as the absence of an exception.
     */
    @POST("/oauth2_resource/signup/airgo")
    suspend fun signup(
        @Body registerEntity: SignupDto
    )

    /**
     * Posts the RegisterEntity as the JSON body and reads the reply back into the same type.
     */
    @POST("/oauth2_resource/vendor/add/auto/pdv2")
    suspend fun attemptRegister(
        @Header("authorization") token: String,
        @Query("device") deviceId: String,
        @Body registerEntity: RegisterEntity
    ): RegisterEntity

    @GET("/oauth2_resource/vendorB3atliWithSoldeEnInstant")
    suspend fun getUserEntity(
        @Header("authorization") token: String,
        @Query("device") deviceId: String
    ): VendorEntity

    /**
     * logoName fills a path segment and Retrofit percent-encodes it, so "my logo" is sent as
     * "my%20logo". The reply is read into a ByteArray by whichever converter the Retrofit instance
     * uses.
     */
    @GET("/oauth2_resource/logo/{logoName}")
    suspend fun getLogo(
        @Header("authorization") token: String,
        @Query("device") deviceId: String,
        @Path("logoName") logoName: String
    ): ByteArray

    @GET("/oauth2_resource/vendor/childrenLight")
    suspend fun getChildrenVendor(
        @Header("authorization") token: String,
        @Query("device") deviceId: String
    ): List<Vendor>

    /**
     * This is the one method here that is not a suspend function. It returns a Retrofit Call that
     * sends nothing until the caller runs execute(), which blocks, or enqueue(), which uses a
     * callback, and each Call can run only once.
     */
    @POST("/oauth2_resource/vendorB3atli")
    fun getUserID(
        @Header("authorization") token: String,
        @Query("device") deviceId: String
    ): Call<GetUserIDService.Vendor>


    @GET("/oauth2_resource/program/visit/list")
    suspend fun getTodayVisit(
        @Header("authorization") token: String,
        @Query("device") deviceID: String
    ): List<Task>

    /**
     * Retrofit binds arguments by their annotations, so id coming before deviceId here affects
     * only the argument order Kotlin callers must use, not the request.
     */
    @GET("/oauth2_resource/program/visit/{id}")
    suspend fun getVisitReportByIt(
        @Header("authorization") token: String,
        @Path("id") id: Int,
        @Query("device") deviceId: String
    ): VisitReport

    @POST("/oauth2_resource/program/visit/save")
    suspend fun sendVisitReport(
        @Header("authorization") token: String,
        @Query("device") deviceId: String,
        @Body visitReport: VisitReportFields
    ): VisitReportResponseDto

    /**
     * Posts the TopUpEntity and returns a TopUpResponse, the same type that checkHistoryDetails
     * returns when a number is looked up.
     */
    @POST("/oauth2_resource/topup/sendWithSoldeEnInstant")
    suspend fun sendTopUpRequest(
        @Header("authorization") token: String,
        @Query("device") deviceId: String,
        @Body topUpEntity: TopUpEntity
    ): TopUpResponse

    /**
     * The msisdn string fills {id} as an encoded path segment, so a "/" inside it is escaped as
     * %2F and does not split the path.
     */
    @GET("/oauth2_resource/topup/check/clientWithSoldeEnInstant/{id}")
    suspend fun checkHistoryDetails(
        @Header("authorization") token: String,
        @Path("id") msisdn: String,
        @Query("device") deviceId: String,
    ): TopUpResponse


    @GET("/oauth2_resource/transaction/accounts/product/vendorProducts")
    suspend fun getProductSold(
        @Header("authorization") token: String,
        @Query("device") deviceId: String
    ): SoldResponse


    /**
     * Sends every PubState in one PUT as a single JSON array. The reply body is not read into any
     * type.
     */
    @PUT("/oauth2_resource/pub/allPubStates")
    suspend fun updatePublicity(
        @Header("authorization") token: String,
        @Body pubState: List<PubState>,
        @Query("device") deviceId: String
    )


    @GET("/oauth2_resource/pub/pub/alllist")
    suspend fun getPubs(
        @Header("authorization") token: String,
        @Query("device") deviceId: String
    ): List<Publicity>


    @GET("/oauth2_resource/product/vendor/listLight")
    suspend fun getProductList(
        @Header("authorization") token: String,
        @Query("device") deviceId: String
    ): List<ProductEntity>

    /**
     * productName is percent-encoded into the path, so "gift card" is sent as "gift%20card".
     */
    @GET("/oauth2_resource/products/containsName/{productName}")
    suspend fun getProductByGames(
        @Header("authorization") token: String,
        @Path("productName") productName: String,
        @Query("device") deviceId: String
    ): List<ProductEntity>


    @GET("/oauth2_resource/offres/{phoneNumber}")
    suspend fun getPhoneOffers(
        @Header("authorization") token: String,
        @Path("phoneNumber") phoneNumber: String,
        @Query("device") deviceId: String
    ): List<ProductEntity>


    @GET("/oauth2_resource/complaint/types")
    suspend fun getComplainTypes(
        @Header("authorization") token: String,
        @Query("device") deviceId: String
    ): List<ComplaintType>

    /**
     * Posts the ComplaintEntity and reads no reply body. A failure therefore reaches the caller
     * only as a thrown exception.
     */
    @POST("/oauth2_resource/complaint/complaint")
    suspend fun sendComplain(
        @Header("authorization") token: String,
        @Query("device") deviceId: String,
        @Body complaintBody: ComplaintEntity
    )

    @GET("/oauth2_resource/gamesAndCards/findAllwithoutLogo")
    suspend fun getGamesAndCards(
        @Header("authorization") token: String,
        @Query("device") deviceId: String
    ): List<GamesOrCards>

    /**
     * indice defaults to 0L, but deviceId follows it with no default. A caller that relies on that
     * default must pass deviceId by name, as in getVoucherHistoryDetails(token, deviceId = id).
     */
    @GET("/oauth2_resource/voucher/commande/send/serverWithProductName/{id}")
    suspend fun getVoucherHistoryDetails(
        @Header("authorization") token: String,
        @Path("id") indice: Long = 0L,
        @Query("device") deviceId: String
    ): VoucherDetails

    /**
     * buyGame and sendVoucherCommand take the same VoucherCommand body and return the same
     * CommandVoucherResponse. Only the path they post to tells them apart.
     */
    @POST("/oauth2_resource/gameVoucher/commande/sendWithProductName")
    suspend fun buyGame(
        @Header("authorization") token: String,
        @Query("device") deviceId: String,
        @Body voucher: VoucherCommand
    ): CommandVoucherResponse

    @POST(" /oauth2_resource/voucher/commande/sendWithProductName")
    suspend fun sendVoucherCommand(
        @Header("authorization") token: String,
        @Query("device") deviceId: String,
        @Body voucher: VoucherCommand
    ): CommandVoucherResponse

    /**
     * page fills the {indice} segment and defaults to 0. No page size is sent, so the server
     * decides how many items one page holds.
     */
    @GET("/oauth2_resource/voucher/listWithLogoName/{indice}")
    suspend fun getVoucherHistory(
        @Header("authorization") token: String,
        @Path("indice") page: Int = 0,
        @Query("device") deviceId: String
    ): List<VoucherHistoryItem>

    /**
     * The path order is {pageSize}/{page}: the defaults end the request in /15/0, and page 2 with
     * size 15 ends in /15/2. Both defaults come before deviceId, so using them requires passing
     * deviceId by name.
     */
    @GET("/oauth2_resource/transaction/historyLight/parent/{pageSize}/{page}")
    suspend fun getPaymentHistory(
        @Header("authorization") token: String,
        @Path("pageSize") pageSize: Int = 15,
        @Path("page") page: Int = 0,
        @Query("device") deviceId: String
    ): TransactionHistoryResponse

    /**
     * Same shape and reply type as getPaymentHistory, but under "child" instead of "parent".
     */
    @GET("/oauth2_resource/transaction/historyLight/child/{pageSize}/{page}")
    suspend fun getTransactionHistory(
        @Header("authorization") token: String,
        @Path("pageSize") pageSize: Int = 15,
        @Path("page") page: Int = 0,
        @Query("device") deviceId: String
    ): TransactionHistoryResponse


    /**
     * Uses the same {pageSize}/{page} order and defaults as the transaction histories above.
     */
    @GET("/oauth2_resource/topup/listLight/{pageSize}/{page}")
    suspend fun getTopUpHistory(
        @Header("authorization") token: String,
        @Path("pageSize") pageSize: Int = 15,
        @Path("page") page: Int = 0,
        @Query("device") deviceId: String
    ): HistoryTopUpListResponse

    /**
     * Here the order is reversed to {page}/{pageSize}, so page 2 with size 15 is sent as
     * /pv/list/2/15. Passing the two values by name keeps them in the right segments.
     */
    @GET("/oauth2_resource/pv/list/{page}/{pageSize}")
    suspend fun getMarchandizeHistory(
        @Header("authorization") token: String,
        @Path("page") page: Int = 0,
        @Path("pageSize") pageSize: Int = 15,
        @Query("device") deviceId: String
    ): List<PvHistoryItem>

    @GET("/oauth2_resource/transaction/topupDayTotals")
    suspend fun getTopUpDailyHistory(
        @Header("authorization") token: String,
        @Query("device") deviceId: String
    ): List<DayTotalAggregate>

    /**
     * moneyCorrection and moneyTransfer post the same TransferEntity body and return
     * MoneyTransferResponse. Only the path differs, so calling the wrong method sends the entity
     * to the other endpoint.
     */
    @POST("/oauth2_resource/transaction/correctionWithSoldeEnInstant")
    suspend fun moneyCorrection(
        @Header("authorization") token: String,
        @Query("device") deviceId: String,
        @Body transaction: TransferEntity
    ): MoneyTransferResponse


    @POST("/oauth2_resource/transaction/versementWithSoldeEnInstant")
    suspend fun moneyTransfer(
        @Header("authorization") token: String,
        @Query("device") deviceId: String,
        @Body transaction: TransferEntity
    ): MoneyTransferResponse

    /**
     * The whole list goes out as one JSON array in a single request, and the reply is read as a
     * list of ResponseTransfersDto.
     */
    @POST("/oauth2_resource/transaction/list/versementWithSoldeEnInstant")
    suspend fun sendTransferList(
        @Header("authorization") token: String,
        @Body visitReport: List<TransferEntity>,
        @Query("device") deviceId: String
    ): List<ResponseTransfersDto>


    /**
     * The reply body is converted straight into a Boolean, so it has to be a bare JSON true or
     * false.
     */
    @GET("/oauth2_resource/vendor/noVersement")
    suspend fun getIfCorrectionIsAllowed(
        @Header("authorization") token: String,
        @Query("device") deviceId: String
    ): Boolean

    /**
     * fromDate is a Long placed in the path, and paging travels in the query. Retrofit appends
     * query parameters in declaration order, so pageSize 20 with startIndex 40 gives
     * ?pageSize=20&index=40&device=….
     */
    @GET("/oauth2_resource/vendor/noTopup/{startDate}")
    suspend fun getInactiveMerchantWiNoTopup(
        @Header("authorization") token: String,
        @Path("startDate") fromDate: Long,
        @Query("pageSize") pageSize: Int,
        @Query("index") startIndex: Int,
        @Query("device") deviceId: String
    ): List<InactiveMerchantDto>

    /**
     * Same date and paging shape as getInactiveMerchantWiNoTopup. Only the path segment differs.
     */
    @GET("/oauth2_resource/vendor/noVersement/{startDate}")
    suspend fun getInactiveMerchantWiNoVers(
        @Header("authorization") token: String,
        @Path("startDate") fromDate: Long,
        @Query("pageSize") pageSize: Int,
        @Query("index") startIndex: Int,
        @Query("device") deviceId: String
    ): List<InactiveMerchantDto>

    /**
     * Paged through pageSize and index in the query, like the inactive-merchant lists, but with no
     * date.
     */
    @GET("/oauth2_resource/idoom/transactions")
    suspend fun getAdslHistory(
        @Header("authorization") token: String,
        @Query("pageSize") pageSize: Int,
        @Query("index") startIndex: Int,
        @Query("device") deviceId: String
    ): List<AdslHistoryItem>


    @PUT("/oauth2_resource/idoom/transactions/{idTransaction}")
    suspend fun updateAdslCommand(
        @Header("authorization") token: String,
        @Path("idTransaction") idTransaction: Long?,
        @Body adslTransaction: AdslTransaction,
        @Query("device") deviceId: String
    )

    /**
     * Posts the AdslTransaction and reads the reply body as a single Long.
     */
    @POST("/oauth2_resource/idoom/transactions")
    suspend fun saveTransaction(
        @Header("authorization") token: String,
        @Query("device") deviceId: String,
        @Body adslRequest: AdslTransaction
    ): Long

    /**
     * sendCheck, sendEspece and sendBankTransfer share the PaymentDto body and the
     * PaymentResponseDto reply. The last path segment (check, cash or bank) is the only difference
     * between the three requests.
     */
    @POST("/oauth2_resource/transaction/payment/check")
    suspend fun sendCheck(
        @Header("authorization") token: String,
        @Body paymentDto: PaymentDto,
        @Query("device") deviceId: String
    ): PaymentResponseDto

    @POST("/oauth2_resource/transaction/payment/cash")
    suspend fun sendEspece(
        @Header("authorization") token: String,
        @Body paymentDto: PaymentDto,
        @Query("device") deviceId: String
    ): PaymentResponseDto

    @POST("/oauth2_resource/transaction/payment/bank")
    suspend fun sendBankTransfer(
        @Header("authorization") token: String,
        @Body paymentDto: PaymentDto,
        @Query("device") deviceId: String
    ): PaymentResponseDto

    /**
     * The map is serialized as a flat JSON object whose keys the caller chooses, so an empty map
     * sends {}.
     */
    @POST("/oauth2_resource/user/changePWD")
    suspend fun attemptChangePassword(
        @Header("authorization") token: String,
        @Query("device") deviceId: String,
        @Body changePasswordFields: Map<String, String>
    ): GenericResponse

    /**
     * This method adds no device parameter of its own. Filters and paging come only through
     * hashMap, where each value is sent as its string form, so an Int 0 under "page" becomes
     * page=0.
     */
    @GET("/oauth2_resource/transaction/payment/history/all/")
    suspend fun getCommercialPaymentHistory(
        @Header("authorization") token: String,
        @QueryMap hashMap: HashMap<String, Any>
    ): PageableResponseDto<PaymentHistoryDto>


    /**
     * type fills the path, then the map's entries are appended as query parameters. Like
     * getCommercialPaymentHistory, it adds no device parameter.
     */
    @GET("/oauth2_resource/transaction/paymentTrackingHistory/{type}/")
    suspend fun getClientReportHistory(
        @Header("authorization") token: String,
        @Path("type") type: String,
        @QueryMap hashMap: HashMap<String, Any>
    ): PageableResponseDto<ClientsReportDto>

    @GET("/oauth2_resource/facture/allHistory")
    suspend fun getBillPaymentHistory(
        @Header("authorization") token: String,
        @Query("device") deviceId: String
    ): List<BillPaymentHistoryItem>

    /**
     * numBill is an encoded path string and typeBill an Int segment. The reply is a list, so a
     * lookup may come back with zero or several items.
     */
    @GET("/oauth2_resource/facture/find/{numBill}/{typeBill}")
    suspend fun verifyBillState(
        @Header("authorization") token: String,
        @Path("numBill") numBill: String,
        @Path("typeBill") typeBill: Int,
        @Query("device") deviceId: String
    ): List<BillPaymentHistoryItem>

    @GET("/oauth2_resource/facture/types")
    suspend fun getBillTypes(
        @Header("authorization") token: String,
        @Query("device") deviceId: String
    ): List<BillTypesEntity>

    /**
     * typeBill fills {idTypeFacture}, and the reply is a list of ServiceCost rather than a single
     * value.
     */
    @GET("/oauth2_resource/commission/affect/factureType/{idTypeFacture}")
    suspend fun getServiceCost(
        @Header("authorization") token: String,
        @Path("idTypeFacture") typeBill: Int,
        @Query("device") deviceId: String
    ): List<ServiceCost>

    /**
     * Paged through pageSize and index in the query, the same as getAdslHistory.
     */
    @GET("/oauth2_resource/notifications")
    suspend fun getNotificationsHistory(
        @Header("authorization") token: String,
        @Query("pageSize") pageSize: Int,
        @Query("index") startIndex: Int,
        @Query("device") deviceId: String
    ): List<NotificationDto>

    /**
     * Posts the BillPaymentEntity and reads the reply body as a Long.
     */
    @POST("/oauth2_resource/facture/payer")
    suspend fun createBillPayment(
        @Header("authorization") token: String,
        @Query("device") deviceId: String,
        @Body billPaymentEntity: BillPaymentEntity
    ): Long

    /**
     * id fills {idPopupNotification} even though it is declared after deviceId, because Retrofit
     * places each argument by its annotation.
     */
    @GET("/oauth2_resource/notif/popup/{idPopupNotification}")
    suspend fun getLastNotification(
        @Header("authorization") token: String,
        @Query("device") deviceId: String,
        @Path("idPopupNotification") id: Int
    ): NotificationEntity

}
