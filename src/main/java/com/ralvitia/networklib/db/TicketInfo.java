/*
 * Plain mutable record pairing an id and a ticket number string with a service-log flag, built
 * through the all-fields constructor or the empty constructor and setters.
 */
package com.ralvitia.networklib.db;

public class TicketInfo {
    private Long id;
    private String ticketNumber;

    /**
     * Boxed Boolean, so it can be null as well as true or false.
     */
    private Boolean serviceLogEnable;

    public TicketInfo(Long id, String ticketNumber, Boolean serviceLogEnable) {
        this.id = id;
        this.ticketNumber = ticketNumber;
        this.serviceLogEnable = serviceLogEnable;
    }

    public TicketInfo() {
    }

    public Long getId() {
        return id;
    }

    public Boolean getServiceLogEnable() {
        return serviceLogEnable;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setServiceLogEnable(Boolean serviceLogEnable) {
        this.serviceLogEnable = serviceLogEnable;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }
}
