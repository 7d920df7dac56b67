package app.json

/** Serialized name of a request field: Gson's @SerializedName under the name the app.* code uses. */
typealias JsonName = com.google.gson.annotations.SerializedName
