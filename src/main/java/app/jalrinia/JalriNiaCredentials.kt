/*
 * Holds the dataset id, endpoint URL and access key as an immutable value. Equality and hashing
 * are defined field by field.
 */
package app.jalrinia

class JalriNiaCredentials(
    val datasetId: String,
    val jalriNiaURL: String,
    val accessKey: String,
) {

    /**
     * Fields are compared in order (dataset id, URL, access key), and the first mismatch returns
     * false.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        } else if (o !is JalriNiaCredentials) {
            return false
        } else {
            val other = o
            val otherDatasetId = other.datasetId
            if (this.datasetId != otherDatasetId) {
                return false
            } else if (this.jalriNiaURL != other.jalriNiaURL) {
                return false
            } else {
                return if (this.accessKey != other.accessKey) false else true
            }
        }
    }

    /**
     * The 31-based combination uses the same three fields as equals, keeping the two consistent.
     */
    override fun hashCode(): Int {
        var result: Int = datasetId.hashCode()
        result = result * 31 + jalriNiaURL.hashCode()
        result = result * 31 + this.accessKey.hashCode()
        return result
    }

    override fun toString(): String = "JalriNiaCredentials(datasetID=" + datasetId + ", jalriNiaURL=" + this.jalriNiaURL + ", accessKey=" + this.accessKey + ')'
}
