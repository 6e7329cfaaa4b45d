package ads

/**
 * NmAdSlot: 广告位信息。
 *
 * @param networkId 该广告位属于哪个广告网络（对应 [AdNetwork.getId]）。
 * @param slotId    该广告网络里的广告位 ID。
 */
data class NmAdSlot(val networkId: String, val slotId: String)
