/*
 * Carries a login result parsed from JSON: the operator type, two charging engine settings ids, an
 * order id and whether a free package or gift code was used before.
 */
package org.sollador.android.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so fields missing from the JSON keep zero or false; orderId is
 * the only nullable one.
 */
class LoginResponse(
    @SerializedName("OperatorType")
    val operator: Int = 0,
    @SerializedName("ChargingEngineSettingsId")
    val chargingEngineSettingsId: Int = 0,
    @SerializedName("OriginalChargingEngineSettingsId")
    val originalChargingEngineSettingsId: Int = 0,

    @SerializedName("OrderId")
    val orderId: Int? = 0,
    @SerializedName("UsedFreePackageBefore")
    val usedFreePackageBefore: Boolean = false,
    @SerializedName("UsedGiftCodeBefore")
    val usedGiftCodeBefore: Boolean = false,
)
