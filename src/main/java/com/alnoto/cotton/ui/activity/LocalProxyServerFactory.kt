/*
 * Supplies the shared local proxy server by returning LocalProxyServer.getInstance() on each call.
 */
package com.alnoto.cotton.ui.activity

import com.alnoto.cotton.common.LocalProxyServer

internal object LocalProxyServerFactory : () -> LocalProxyServer{
    override fun invoke(): LocalProxyServer {
        return LocalProxyServer.getInstance()
    }
}
