/*
 * Lists US servers first, then the other servers from ServerRepository, and highlights the server
 * saved in DataStoreProvider. initViews fills the list from cached repository data right away.
 * initListeners refreshes the servers behind a loading dialog when no VPN is connected, then
 * rebuilds the list. selectRouteServer saves the chosen server, returns RESULT_OK to the caller
 * and closes.
 */
package com.valtavo.ultra.link.ui

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valtavo.ultra.link.R
import com.valtavo.ultra.link.adapter.RouteAdapter
import com.valtavo.ultra.link.base.BaseActivity
import com.valtavo.ultra.link.base.UltraApplication
import com.valtavo.ultra.link.data.ServerBean
import com.valtavo.ultra.link.datastore.DataStoreProvider
import com.valtavo.ultra.link.repository.ServerRepository
import kotlinx.coroutines.launch

class RouteActivity : BaseActivity() {

    private lateinit var listAdapter: RouteAdapter

    override fun getLayoutId(): Int? {
        return R.layout.activity_route
    }

    override fun initViews() {
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_route)
        listAdapter = RouteAdapter(this, ActivityCallback(this, 0))
        val servers = ArrayList<ServerBean>()
        // usServers is nullable; when it is null no US entries are added, and only otherServers
        // are listed.
        ServerRepository.usServers?.let { servers.addAll(it) }
        servers.addAll(ServerRepository.otherServers)
        listAdapter.servers = servers
        listAdapter.notifyDataSetChanged()

        recyclerView.layoutManager = LinearLayoutManager(baseContext)
        recyclerView.adapter = listAdapter
    }

    override fun initData() {
    }

    /**
     * Suspends until the server is saved; setResult comes before finish so the caller receives
     * RESULT_OK.
     */
    suspend fun selectRouteServer(server: ServerBean) {
        DataStoreProvider.saveServer(server)
        setResult(RESULT_OK)
        finish()
    }

    override fun initListeners() {
        lifecycleScope.launch {
            // collect keeps running while lifecycleScope is active, so every saved server updates
            // the highlight; null emissions are ignored.
            DataStoreProvider.selectServer
                .collect { serverBean ->
                    serverBean?.run {
                        listAdapter.selectedServer = this
                        listAdapter.notifyDataSetChanged()
                    }
                }
        }

        lifecycleScope.launch {
            // While the VPN is connected the refresh is skipped, and the list is rebuilt from the
            // repository's current data.
            if (!UltraApplication.vpnConnected) {
                showLoadingDialog()
                ServerRepository.refreshServer()
                dismissDialog()
            }
            val servers = ArrayList<ServerBean>()
            ServerRepository.usServers?.let { servers.addAll(it) }
            servers.addAll(ServerRepository.otherServers)
            listAdapter.servers = servers
            listAdapter.notifyDataSetChanged()
        }

    }
}
