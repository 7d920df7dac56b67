/*
 * Holds user fields mapped to JSON keys through JsonName. A helper copies a user with a new name,
 * birth date and gender. The avatar comes from the image URL plus name initials.
 */
package app.data

import app.crashlytics.session.UserInfo
import app.request.UserSubscription
import app.json.JsonName

data class User(
    @JsonName("ID") val ID: Int?,
    @JsonName("Name") val name: String?,
    @JsonName("Email") val email: String,
    @JsonName("Password") val password: String,
    @JsonName("ImageUrl") var imageUrl: String?,
    @JsonName("BirthDateUTC") val birthDateUTC: Long,
    @JsonName("Gender") val gender: String?,
    @JsonName("Status") var status: Int?,
    @JsonName("AgeRange") val ageRange: String,
    @JsonName("LastLocation") val lastLocation: String,
    @JsonName("ShouldUpdateUserProfile") val shouldUpdateUserProfile: Boolean,
    @JsonName("UserSubscription") private var _userSubscription: UserSubscription? = null
) {
    companion object {
        /**
         * The copy gets an empty password and leaves _userSubscription at its null default. Every
         * other field comes from user.
         */
        fun withName(user: User, displayName: String?, birthDateUtc: Long, gender: String?) = User(
            ID = user.ID,
            name = displayName,
            email = user.email,
            password = "",
            imageUrl = user.imageUrl,
            birthDateUTC = birthDateUtc,
            gender = gender,
            status = user.status,
            ageRange = user.ageRange,
            lastLocation = user.lastLocation,
            shouldUpdateUserProfile = user.shouldUpdateUserProfile
        )
    }

    fun getAvatar(): UserInfo {
        // An empty URL becomes null, the same as a missing one.
        val avatarUrl = imageUrl?.takeIf { it.isNotEmpty() }
        // Up to two initials: "alpha beta gamma" gives "AB", while empty pieces from repeated
        // spaces are skipped, and a null name gives "".
        val avatarText = name?.split(' ')?.mapNotNull { name ->
            name.firstOrNull()
        }?.take(2)?.joinToString("")?.uppercase() ?: ""

        return UserInfo(
            avatarUrl,
            avatarText
        )
    }
}
