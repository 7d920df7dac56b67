/*
 * A user record mapped by Gson from capitalized JSON keys that implements NewUser. From its raw
 * fields it works out avatar initials and a subscription that is never null.
 */
package com.telsano.sydaro.data

import com.google.gson.annotations.SerializedName
import com.telsano.sydaro.data.model.UserSubscriptionSource
import com.telsano.sydaro.domain.model.NewUser
import com.telsano.sydaro.domain.model.UserSubscription
import java.util.Locale

data class User(
    @SerializedName("ID")
    val ID: Int? = null,

    @SerializedName("Name")
    val name: String? = null,

    @SerializedName("Email")
    val email: String = "",

    @SerializedName("Password")
    val password: String = "",

    @SerializedName("ImageUrl")
    var imageUrl: String? = null,

    @SerializedName("BirthDateUTC")
    val birthDateUTC: Long = 0L,

    @SerializedName("Gender")
    val gender: String? = null,

    @SerializedName("Status")
    var status: Int? = 0,

    @SerializedName("AgeRange")
    val ageRange: String = "",

    @SerializedName("LastLocation")
    val lastLocation: String = "",

    @SerializedName("ShouldUpdateUserProfile")
    val shouldUpdateUserProfile: Boolean = false,

    @SerializedName("UserSubscription")
    private val _userSubscription: UserSubscriptionSource? = null
) : NewUser {
    /**
     * An empty image URL becomes null. Initials take the first character of at most two words
     * split on spaces, so "ana maria lopez" gives "AM". Empty pieces from double spaces are
     * skipped, and a null name gives "".
     */
    override val avatar: NewUser.Avatar
        get() = NewUser.Avatar(
            imageUrl?.takeIf { it.isNotEmpty() },
            name?.split(' ')?.mapNotNull(String::firstOrNull)?.take(2)?.joinToString("")
                ?.uppercase(Locale.ROOT)
                .orEmpty()
        )

    /**
     * With no source this gives a default UserSubscription. A null isActive counts as false, a
     * missing price or tier becomes 0, and only the first observation is kept.
     */
    val userSubscription: UserSubscription
        get() = _userSubscription
            ?.run {
                UserSubscription(
                    isActive == true,
                    observations?.firstOrNull().orEmpty(),
                    price ?: 0f,
                    recurrence,
                    subscriptionTierId ?: 0,
                    title.orEmpty()
                )
            } ?: UserSubscription()
}
