package app.util4

import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * 通用 HMAC 计算工具
 * @param key 密钥
 * @param data 待签名数据
 * @param algorithm 算法
 * @return 返回签名后的字节数组
 */
fun computeHmac(
    key: ByteArray,
    data: String,
    algorithm: String
): ByteArray {
    // Unknown algorithm names throw NoSuchAlgorithmException.
    val mac = Mac.getInstance(algorithm)
    mac.init(SecretKeySpec(key, algorithm))
    return mac.doFinal(data.toByteArray(Charsets.UTF_8))
}

fun String.sha256Hex(): String {

    val bytes = MessageDigest
        .getInstance("SHA-256")
        .digest(this.toByteArray(Charsets.UTF_8))

    var hexHash = ""
    for (b in bytes) {
        // %02x renders negative bytes unsigned, e.g. -1 → "ff". The result is 64 lowercase
        // characters.
        hexHash += String.format("%02x", b)
    }

    return hexHash
}

/**
 * 用 ByteArray 作为 key 计算 HMAC 签名
 */
fun String.computeHmacDefault(
    key: ByteArray,
    algorithm: String = "HmacSHA256"
) = computeHmac(key, this, algorithm)
