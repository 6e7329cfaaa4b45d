package account

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Account deletion: request (with a verification record id as [proof]), cancel, and its state. */
class DeletionApi(private val http: AccountHttp) {

    suspend fun requestDeletion(reason: String, proof: String): IdentityLinks.LinkedIdentities =
        IdentityLinks.parse(http.post(PATH, buildJsonObject { put("reason", reason) }, proof))

    suspend fun cancel(): IdentityLinks.LinkedIdentities = IdentityLinks.parse(http.delete(PATH))

    suspend fun linkedIdentities(): IdentityLinks.LinkedIdentities = IdentityLinks.parse(http.get(PATH))

    private companion object {
        const val PATH = "/api/my-account/deletion"
    }
}
