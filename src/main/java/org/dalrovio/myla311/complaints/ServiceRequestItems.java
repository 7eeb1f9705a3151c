package org.dalrovio.myla311.complaints;

import java.io.Serializable;

/**
 * Interface to set standard of request details of a request.
 * Each type of request has its own details with appropriate names and
 * this tagging interface is a form of union type to describe a single SR request
 */
public interface ServiceRequestItems extends Serializable {
}// End of ServiceRequestItems
