package com.belvirex.biz_vas.card_ticket_exchange;

import com.belvirex.common.bean.v2.pay.CardTicketExchangeRespone;

/**
 * Told the package a redeemed card gave.
 */
public interface ICardTicketListener {

    void onSuccess(CardTicketExchangeRespone.CardTicketInfoBean cardTicketInfoBean);
}
