package app.dns.record

import com.google.gson.annotations.SerializedName

/** One TXT answer of a DNS-over-HTTPS JSON reply. */
class DnsAnswer(@SerializedName("data") val payload: String? = null)
