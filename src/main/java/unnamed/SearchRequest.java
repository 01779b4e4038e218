/*
 * Builds a UPnP M-SEARCH discovery request aimed at the standard SSDP multicast group and port,
 * and keeps the search target for later lookup.
 */
package unnamed;

import org.jupnp.model.Constants;
import org.jupnp.model.ModelUtil;
import org.jupnp.model.message.UpnpRequest;
import org.jupnp.model.message.header.HostHeader;
import org.jupnp.model.message.header.MANHeader;
import org.jupnp.model.message.header.MXHeader;
import org.jupnp.model.message.header.UpnpHeader;
import org.jupnp.model.types.NotificationSubtype;

public class SearchRequest extends ReceivedMessage<UpnpRequest> {

    public UpnpHeader searchTarget;

    public SearchRequest(UpnpHeader searchTarget, int mx) {
        super(new UpnpRequest(UpnpRequest.Method.MSEARCH), ModelUtil.getInetAddressByName(Constants.IPV4_UPNP_MULTICAST_GROUP), Constants.UPNP_MULTICAST_PORT);
        this.searchTarget = searchTarget;
        this.getHeaders().add(UpnpHeader.Type.MAN, new MANHeader(NotificationSubtype.DISCOVER.getHeaderString()));
        // MX carries the mx argument, the maximum number of seconds devices may wait before
        // answering.
        this.getHeaders().add(UpnpHeader.Type.MX, new MXHeader(mx));
        this.getHeaders().add(UpnpHeader.Type.ST, searchTarget);
        this.getHeaders().add(UpnpHeader.Type.HOST, new HostHeader());
    }

    public UpnpHeader getSearchTarget() {
        return this.searchTarget;
    }
}
