#!/usr/bin/env python3
"""A stand-in for the app's web service, for running and testing the app on this machine.

The TalreMex app (com.lordevex.wsMobile.WcfClient) talks to a JSON web service and to one SOAP
call for balance transfers. That service cannot be reached here, so this small server answers in
its place, from a data file (stubs/data.json) and state kept in memory: it checks passwords,
charges balances, records sales with increasing folios, builds tickets and reports from what it
recorded, and moves transferred balance. A fresh start reloads the data file.

Usage: python3 stubs/wsmobile_standin.py [--port 54635] [--data stubs/data.json] [--cert stubs/standin.pem]
It listens on 127.0.0.1 only, over HTTPS with the certificate and key of --cert (a test certificate
for 127.0.0.1, localhost and app.example; stubs/standin.p12 holds the same pair for Java).

  POST /wsMobile.svc/<method>   JSON, one path per public method of WcfClient:
      getConfigurations, getInformation, getProductsToSell, topUpSale2, billPaymentSale,
      getTopUpTicket, getBillTicket, isUSClient, getExchangeRateUSA, getSalesReport,
      getTransactionsReport, getCurrentBalanceReport2, getTransfersReport2, getReportToday,
      BalanceByBrandByClient
  POST /wsservice.asmx          SOAP 1.2 sp_transfers_xml (the transfers of WcfClient.postTransfersSoap)
  GET  /                        this text

Dates in report requests are days, "yyyy-MM-dd" as the app sends them; a range takes both ends.
"""

import argparse
import datetime
import json
import os
import re
import ssl
import sys
import threading
import unicodedata
import xml.etree.ElementTree as ET
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from xml.sax.saxutils import escape

# Response codes the stand-in answers; each must be in the data's error_codes.
OK, BAD_LOGIN, INACTIVE, OUT_OF_HOURS, NOT_A_SELLER = "00", "01", "02", "03", "04"
NO_PRODUCT, NO_BALANCE, BAD_AMOUNT, BAD_PHONE, BAD_REFERENCE, NO_DIGIT, BAD_REQUEST = (
    "05", "06", "07", "08", "09", "10", "99")
USED_CODES = (OK, BAD_LOGIN, INACTIVE, OUT_OF_HOURS, NOT_A_SELLER, NO_PRODUCT, NO_BALANCE,
              BAD_AMOUNT, BAD_PHONE, BAD_REFERENCE, NO_DIGIT, BAD_REQUEST)
TAE, SERVICES = 1, 2                        # product type keys (SubProductTypes)
DEFAULT_BRANDS = ("--", "00", "")           # brand codes that mean "the client's first brand"
CONFIG_NAME = "talremex_android"


class BadRequest(Exception):
    """A request the stand-in cannot read: answered with HTTP 400."""


def field(obj, name, default=None):
    """obj[name], else the key equal to name ignoring case, else default."""
    if not isinstance(obj, dict):
        return default
    if name in obj:
        return obj[name]
    for key, value in obj.items():
        if key.lower() == name.lower():
            return value
    return default


def as_int(value, default=0):
    try:
        return int(value)
    except (TypeError, ValueError):
        try:
            return int(float(value))
        except (TypeError, ValueError):
            return default


def as_float(value, default=0.0):
    try:
        return float(value)
    except (TypeError, ValueError):
        return default


def money(value):
    return "%.2f" % value


def pesos(value):
    return "${:,.2f}".format(value)


def folded(text):
    """Lower case without accents, for searching names."""
    text = unicodedata.normalize("NFD", text or "")
    return "".join(c for c in text if not unicodedata.combining(c)).lower()


def parse_day(text):
    """The day of a request date: "yyyy-MM-dd" (what the app sends), also with a time after it,
    "dd/MM/yyyy" or "/Date(ms)/". None when empty."""
    if text is None or str(text).strip() == "":
        return None
    text = str(text).strip()
    try:
        m = re.match(r"^(\d{4})-(\d{1,2})-(\d{1,2})", text)
        if m:
            return datetime.date(int(m.group(1)), int(m.group(2)), int(m.group(3)))
        m = re.match(r"^(\d{1,2})/(\d{1,2})/(\d{4})", text)
        if m:
            return datetime.date(int(m.group(3)), int(m.group(2)), int(m.group(1)))
        m = re.match(r"^/Date\((-?\d+)", text)
        if m:
            return datetime.datetime.fromtimestamp(int(m.group(1)) / 1000.0).date()
    except ValueError:
        pass
    raise BadRequest("not a date: %r" % text)


def day_range(request):
    start = parse_day(field(request, "StartDate"))
    end = parse_day(field(request, "EndDate"))
    if start and end and start > end:
        start, end = end, start
    return start, end


def in_range(when, start, end):
    day = when.date()
    return (start is None or day >= start) and (end is None or day <= end)


def stamp(when):
    return when.strftime("%Y-%m-%d %H:%M:%S")


def phone_text(phone):
    digits = re.sub(r"\D", "", phone or "")
    if len(digits) == 10:
        return "(%s) %s-%s" % (digits[:2], digits[2:6], digits[6:])
    return phone or ""


class Store:
    """The service's state: loaded from the data file, then changed by sales and transfers."""

    def __init__(self, data, now=datetime.datetime.now):
        self.lock = threading.RLock()
        self.now = now
        self.error_codes = [{"Code": e["Code"], "Description": e["Description"]} for e in data["error_codes"]]
        self.descriptions = {e["Code"]: e["Description"] for e in self.error_codes}
        missing = [c for c in USED_CODES if c not in self.descriptions]
        if missing:
            raise ValueError("error_codes lacks %s" % ", ".join(missing))
        self.configurations = data.get("configurations", {})
        self.rate = float(data.get("exchange_rate_usa", 0))
        self.labels = [{"LabelName": k, "LabelValue": v} for k, v in data.get("labels", {}).items()]
        self.products = [dict(p) for p in data["products"]]
        self.product_by_code = {p["Product_Code"]: p for p in self.products}
        self.brand_names = {}
        for p in self.products:
            self.brand_names.setdefault(p["Brand_Code"], p["Brand_Name"])
        self.clients = {}
        for c in data["clients"]:
            client = dict(c)
            client["Balances"] = {b: round(float(v), 2) for b, v in c.get("Balances", {}).items()}
            self.clients[int(c["Client_ID"])] = client
        self.users = [dict(u) for u in data["users"]]
        self.next_folio = int(data.get("first_folio", 1))
        self.sales = []       # every sale recorded, oldest first
        self.transfers = []   # every transfer done, oldest first
        self._load_history(data.get("history", []))

    # ---- data helpers -------------------------------------------------------------------
    def _load_history(self, history):
        """Past sales and transfers of the data file, dated relative to now. They are already
        counted in the data's balances, so they are recorded without charging anything."""
        today = self.now()
        for h in history:
            hh, mm, ss = (int(x) for x in h.get("Time", "12:00:00").split(":"))
            when = (today - datetime.timedelta(days=int(h.get("Days_Ago", 0)))).replace(
                hour=hh, minute=mm, second=ss, microsecond=0)
            if h["Kind"] == "transfer":
                self._record_transfer(int(h["Parent_ID"]), int(h["Client_ID"]), h["Brand_Code"],
                                      float(h["Amount"]), 1, when)
                continue
            user = self.find_user(h["User"])
            product = self.product_by_code[h["Product_Code"]]
            client = self.clients[int(user["Client_ID"])]
            amount = float(h.get("Amount", product["Public_Price"]))
            self._record_sale(h["Kind"], client, user, product, amount, h.get("Phone"),
                              h.get("Reference"), when)
        self.sales.sort(key=lambda s: s["When"])
        self.transfers.sort(key=lambda t: t["When"])

    def find_user(self, login):
        login = (login or "").strip().lower()
        for user in self.users:
            if user["User"].lower() == login:
                return user
        return None

    def describe(self, code):
        return self.descriptions.get(code, code)

    def config(self, key, default=""):
        return self.configurations.get(CONFIG_NAME, {}).get(key, default)

    def children(self, client_id):
        """Sub-accounts: the clients whose parent is client_id (a root client is its own parent)."""
        return [c for cid, c in sorted(self.clients.items())
                if int(c.get("Parent_ID", 0)) == client_id and cid != client_id]

    def descendants(self, client_id):
        found, todo = [], [client_id]
        while todo:
            for child in self.children(todo.pop()):
                if child["Client_ID"] not in found and child["Client_ID"] != client_id:
                    found.append(child["Client_ID"])
                    todo.append(child["Client_ID"])
        return found

    def scope(self, client_id, child_id):
        """Clients a report covers: the child alone when it differs from the client, else the
        client with all its sub-accounts."""
        if child_id and child_id != client_id:
            return {child_id}
        return {client_id, *self.descendants(client_id)}

    def brand_of(self, client, code):
        """A request's brand code: a real one as is; "--", "00" or empty: the client's first brand."""
        code = (code or "").strip()
        if code in DEFAULT_BRANDS:
            return next(iter(client["Balances"]), None) if client else None
        return code

    def brand_list(self, client, codes):
        """The brands a report asks for ("TEL,MOV,SRV," or "--"), in the client's order."""
        asked = [c.strip() for c in (codes or "").split(",") if c.strip()]
        if not asked or all(c in DEFAULT_BRANDS for c in asked):
            return list(client["Balances"]) if client else []
        return [c for c in asked if c not in DEFAULT_BRANDS]

    def fresh_folio(self):
        folio = self.next_folio
        self.next_folio += 1
        return folio

    def _record_sale(self, kind, client, user, product, amount, phone, reference, when,
                     charged=None, rate=1.0):
        folio = self.fresh_folio()
        fee = float(product.get("Transaction_Fee", 0)) if kind == "bill" else 0.0
        sale = {"Folio": folio, "Kind": kind, "Client_ID": client["Client_ID"], "User": user["User"],
                "User_Name": user.get("User_Name", user["User"]), "Product": product,
                "Amount": round(amount, 2), "Fee": fee,
                "Charged": round(amount + fee if charged is None else charged, 2), "Rate": rate,
                "Phone": phone, "Reference": reference, "When": when,
                "Auth": "%06d" % ((folio * 7919 + 104729) % 1000000)}
        self.sales.append(sale)
        return sale

    def _record_transfer(self, parent_id, client_id, brand, amount, pt_id, when):
        transfer = {"Folio": self.fresh_folio(), "Parent_ID": parent_id, "Client_ID": client_id,
                    "Brand_Code": brand, "Amount": round(amount, 2), "PT_ID": pt_id, "When": when}
        self.transfers.append(transfer)
        return transfer

    def transferred(self, client_id, brand, direction, start=None, end=None):
        key = "Client_ID" if direction == "in" else "Parent_ID"
        return round(sum(t["Amount"] for t in self.transfers
                         if t[key] == client_id and t["Brand_Code"] == brand
                         and in_range(t["When"], start, end)), 2)

    def alias(self, client_id):
        client = self.clients.get(client_id)
        return client["Client_Alias"] if client else str(client_id)

    # ---- JSON methods ------------------------------------------------------------------
    def getConfigurations(self, request):
        name = field(request, "Name") or CONFIG_NAME
        values = self.configurations.get(name, {})
        return {"ConfigurationList": [{"Applicative_Key": k, "Applicative_Value": v}
                                      for k, v in values.items()]}

    def getInformation(self, request):
        def refused(code):
            errors = [{"ErrorCode": code, "ErrorDescription": self.describe(code)}]
            return {"getInformationResult": json.dumps({"Errors": errors}, ensure_ascii=False)}

        user = self.find_user(field(request, "User"))
        if user is None or user["Password"] != (field(request, "Password") or ""):
            return refused(BAD_LOGIN)
        client = self.clients.get(int(user["Client_ID"]))
        if client is None or not user.get("User_Active", True) or not client.get("Client_Active", True):
            return refused(INACTIVE)
        now = self.now()
        start, end = client.get("Schedule_Time_Start", "00:00:00"), client.get("Schedule_Time_End", "23:59:59")
        if not (start <= now.strftime("%H:%M:%S") <= end):
            return refused(OUT_OF_HOURS)
        brands = [b.strip() for b in (field(request, "Brands") or "").split(",") if b.strip()]
        held = [b for b in client["Balances"] if not brands or b in brands]
        offset = now.astimezone().strftime("%z")
        info = {
            "Errors": [{"ErrorCode": OK, "ErrorDescription": self.describe(OK)}],
            "TT_ID": client.get("TT_ID", 1), "Parent_ID": client.get("Parent_ID", client["Client_ID"]),
            "BE_Owner_ID": client.get("BE_Owner_ID", 1), "BE_Active": client.get("BE_Active", True),
            "Currency_ID": client.get("Currency_ID", 1), "Contact_ID": user.get("Contact_ID", 0),
            "Contact_Active": user.get("Contact_Active", True), "Template_ID": client.get("Template_ID", 1),
            "Language_ID": user.get("Language_ID", 1), "User_Name": user.get("User_Name", user["User"]),
            "User_Email": user.get("User_Email", ""), "User_Active": user.get("User_Active", True),
            "Client_ID": client["Client_ID"], "Client_Alias": client["Client_Alias"],
            "Client_Active": client.get("Client_Active", True),
            "Schedule_Time_Start": start, "Schedule_Time_End": end,
            "Server_Date_Time": now.strftime("%Y-%m-%dT%H:%M:%S"),
            "TZ_ISO_Notation": client.get("TZ_ISO_Notation", "-06:00"),
            "Server_TZ_ISO_Notation": offset[:3] + ":" + offset[3:] if offset else "+00:00",
            "CLC_Sale": client.get("CLC_Sale", 0), "Credit": client.get("Credit", False),
            "Cash": client.get("Cash", False), "BT_ID": client.get("BT_ID", 0),
            "Labels": self.labels, "Error_Codes": self.error_codes,
            "Clients_Balance_By_Brand": [{"Brand_Code": b} for b in held],
        }
        return {"getInformationResult": json.dumps(info, ensure_ascii=False)}

    def getProductsToSell(self, request):
        client = self.clients.get(as_int(field(request, "Client_ID")))
        brands = [b.strip() for b in (field(request, "Brands") or "").split(",") if b.strip()]
        groups = {}
        if client is not None:
            for p in self.products:
                if p["Brand_Code"] in client["Balances"] and (not brands or p["Brand_Code"] in brands):
                    item = {k: p[k] for k in ("Brand_Code", "Brand_Name", "PT_ID", "Product_Allias",
                                              "Product_Code", "Public_Price", "Transaction_Fee")}
                    groups.setdefault(p["SPT_ID"], []).append(item)
        return {"getProductsToSellResult": [{"Key": k, "Value": v} for k, v in sorted(groups.items())]}

    def _seller(self, request):
        """The client selling, after checking the user, password and client; or a refusal code."""
        user = self.find_user(field(request, "UserLogin"))
        client = self.clients.get(as_int(field(request, "ClientID")))
        if user is None or user["Password"] != (field(request, "UserPassword") or "") \
                or client is None or int(user["Client_ID"]) != client["Client_ID"]:
            return None, None, BAD_LOGIN
        if not user.get("User_Active", True) or not client.get("Client_Active", True):
            return None, None, INACTIVE
        if client.get("CLC_Sale", 0) != 1:
            return None, None, NOT_A_SELLER
        return user, client, None

    def _answer(self, code, sale=None, client=None):
        if code != OK:
            return {"ResponseCode": code, "Description": self.describe(code), "ProviderFolio": "0",
                    "OptionalFields": [{"Name": "descResp", "Value": self.describe(code)}]}
        brand = sale["Product"]["Brand_Code"]
        return {"ResponseCode": OK, "Description": self.describe(OK), "ProviderFolio": str(sale["Folio"]),
                "OptionalFields": [{"Name": "Autorizacion", "Value": sale["Auth"]},
                                   {"Name": "Saldo", "Value": money(client["Balances"][brand])}]}

    def _charge(self, kind, request, phone=None, reference=None):
        """Checks and books one sale; returns the TransactionResponse fields."""
        user, client, refusal = self._seller(request)
        if refusal:
            return self._answer(refusal)
        product = self.product_by_code.get(field(request, "ProductCode") or "")
        wanted = TAE if kind == "topup" else SERVICES
        if product is None or product["SPT_ID"] != wanted or product["Brand_Code"] not in client["Balances"]:
            return self._answer(NO_PRODUCT)
        amount = round(as_float(field(request, "ProductAmount")), 2)
        if kind == "topup":
            if not re.fullmatch(r"\d{10}", phone or ""):
                return self._answer(BAD_PHONE)
            if abs(amount - float(product["Public_Price"])) > 0.005:
                return self._answer(BAD_AMOUNT)
            fee = 0.0
        else:
            if not re.fullmatch(r"[A-Za-z0-9]{4,40}", reference or ""):
                return self._answer(BAD_REFERENCE)
            needs_digit = [c.strip() for c in self.config("services.verification.codes").split(",")]
            if product["Product_Code"] in needs_digit and \
                    not 0 <= as_int(field(request, "BillingReferenceParity"), -1) <= 9:
                return self._answer(NO_DIGIT)
            if amount <= 0:
                return self._answer(BAD_AMOUNT)
            fee = float(product.get("Transaction_Fee", 0))
        # A US client's balance is in dollars: the peso amount goes through the exchange rate, the
        # fee is added as is (as ExchangeRateTask shows it).
        rate = self.rate if client.get("US_Client") and self.rate > 0 else 1.0
        charged = round(amount / rate + fee, 2)
        brand = product["Brand_Code"]
        if charged > client["Balances"][brand] + 1e-9:
            return self._answer(NO_BALANCE)
        client["Balances"][brand] = round(client["Balances"][brand] - charged, 2)
        sale = self._record_sale(kind, client, user, product, amount, phone, reference, self.now().replace(
            microsecond=0), charged=charged, rate=rate)
        return self._answer(OK, sale, client)

    def topUpSale2(self, request):
        inner = field(request, "request", {})
        phone = str(field(inner, "CellNumber") or "").strip()
        return {"topupTransaction2Result": self._charge("topup", inner, phone=phone)}

    def billPaymentSale(self, request):
        inner = field(request, "request", {})
        reference = str(field(inner, "Reference") or "").strip()
        return {"billpaymentTransactionResult": self._charge("bill", inner, reference=reference)}

    def _ticket(self, request):
        client_id = as_int(field(request, "Client_ID"))
        folio = as_int(field(request, "Supplier_Folio"))
        allowed = {client_id, *self.descendants(client_id)}
        sale = next((s for s in self.sales if s["Folio"] == folio and s["Client_ID"] in allowed), None)
        if sale is None:
            return ""
        p = sale["Product"]
        lines = ["TalreMex",
                 "TIEMPO AIRE ELECTRONICO" if sale["Kind"] == "topup" else "PAGO DE SERVICIOS",
                 self.alias(sale["Client_ID"]), "Fecha: " + stamp(sale["When"])]
        if sale["Kind"] == "topup":
            lines += ["Compañía: " + p["Brand_Name"], "Teléfono: " + phone_text(sale["Phone"]),
                      "Monto: " + pesos(sale["Amount"])]
        else:
            lines += ["Servicio: " + p["Product_Allias"], "Referencia: " + (sale["Reference"] or ""),
                      "Importe: " + pesos(sale["Amount"]), "Comisión: " + pesos(sale["Fee"]),
                      "Total: " + pesos(sale["Amount"] + sale["Fee"])]
        if sale["Rate"] != 1.0:
            lines += ["Tipo de cambio: %.2f" % sale["Rate"], "Cargo: %s USD" % pesos(sale["Charged"])]
        lines += ["Folio: %d" % sale["Folio"], "Autorización: " + sale["Auth"],
                  "Vendedor: " + sale["User"], "Gracias por su compra"]
        return "\n".join(lines)

    def getTopUpTicket(self, request):
        return {"getTopUpTicketResult": self._ticket(request)}

    def getBillTicket(self, request):
        return {"getBillTicketResult": self._ticket(request)}

    def isUSClient(self, request):
        client = self.clients.get(as_int(field(request, "Client_ID")))
        return {"IsUSClientResult": bool(client and client.get("US_Client"))}

    def getExchangeRateUSA(self, request):
        return {"getExchangeRateUSAResult": self.rate}

    def _sales_in(self, request, clients):
        start, end = day_range(request)
        pt, spt = as_int(field(request, "PT_id")), as_int(field(request, "SPT_id"))
        return [s for s in self.sales
                if s["Client_ID"] in clients and in_range(s["When"], start, end)
                and (not pt or s["Product"]["PT_ID"] == pt) and (not spt or s["Product"]["SPT_ID"] == spt)]

    def getSalesReport(self, request):
        clients = self.scope(as_int(field(request, "Client_id")), as_int(field(request, "Child_id")))
        totals = {}
        for s in self._sales_in(request, clients):
            name = s["Product"]["Brand_Name"] if s["Kind"] == "topup" else s["Product"]["Product_Allias"]
            key = (self.alias(s["Client_ID"]), name)
            totals[key] = totals.get(key, 0.0) + s["Amount"]
        rows = [{"Client_alias": a, "Brand_Name": b, "Amount": money(v)} for (a, b), v in sorted(totals.items())]
        return {"getSalesReportResult": {"Response": rows}}

    def getTransactionsReport(self, request):
        clients = self.scope(as_int(field(request, "Client_id")), as_int(field(request, "Child_id")))
        rows = []
        for s in reversed(self._sales_in(request, clients)):
            row = {"Folio": str(s["Folio"]), "Name": s["User_Name"], "Sale_Point": self.alias(s["Client_ID"]),
                   "Product": s["Product"]["Product_Allias"], "T_Date": stamp(s["When"]),
                   "Value": money(s["Amount"])}
            if s["Kind"] == "topup":
                row.update(Phone=s["Phone"], Brand=s["Product"]["Brand_Name"])
            else:
                row.update(Reference=s["Reference"])
            rows.append(row)
        return {"getTransactionsReportResult": {"Response": rows}}

    def getCurrentBalanceReport2(self, request):
        parent = self.clients.get(as_int(field(request, "Parent_id")))
        if parent is None:
            return {"getCurrentBalanceReport2Result": []}
        pt = as_int(field(request, "PT_id"))
        now = self.now()
        today = now.date()
        groups = []
        for brand in self.brand_list(parent, field(request, "Brand_Code")):
            if pt and not any(p["Brand_Code"] == brand and p["PT_ID"] == pt for p in self.products):
                continue
            items = []
            for client in [parent] + self.children(parent["Client_ID"]):
                if brand not in client["Balances"]:
                    continue
                sold = [s for s in self.sales if s["Client_ID"] == client["Client_ID"]
                        and s["Product"]["Brand_Code"] == brand and s["When"].date() == today]
                child_ids = self.descendants(client["Client_ID"])
                child_sold = [s for s in self.sales if s["Client_ID"] in child_ids
                              and s["Product"]["Brand_Code"] == brand and s["When"].date() == today]
                items.append({
                    "Client_Alias": client["Client_Alias"],
                    "Balance_Current": money(client["Balances"][brand]),
                    "Balance_Date": stamp(now),
                    "Balance_Nominal_Sale": money(sum(s["Amount"] for s in sold)),
                    "Balance_Discount_Sale": money(sum(s["Charged"] for s in sold)),
                    "Balance_Transfer_In": money(self.transferred(client["Client_ID"], brand, "in", today, today)),
                    "Balance_Transfer_Out": money(self.transferred(client["Client_ID"], brand, "out", today, today)),
                    "Balance_Child_Earnings": money(sum(s["Amount"] for s in child_sold)),
                    "Balance_Acumulated_Child_Earnings": money(sum(s["Fee"] for s in sold)),
                })
            groups.append({"Key": brand, "Value": items})
        return {"getCurrentBalanceReport2Result": groups}

    def getTransfersReport2(self, request):
        client = self.clients.get(as_int(field(request, "Client_id")))
        if client is None:
            return {"getTransfersReport2Result": []}
        start, end = day_range(request)
        pt = as_int(field(request, "PT_id"))
        groups = []
        for brand in self.brand_list(client, field(request, "Brand_Code")):
            items = [{"Father_Name": self.alias(t["Parent_ID"]), "Name": self.alias(t["Client_ID"]),
                      "T_Date": stamp(t["When"]), "T_Amount": money(t["Amount"]), "Bank_Name": "",
                      "Deposit_Folio": str(t["Folio"])}
                     for t in reversed(self.transfers)
                     if client["Client_ID"] in (t["Parent_ID"], t["Client_ID"]) and t["Brand_Code"] == brand
                     and in_range(t["When"], start, end) and (not pt or not t["PT_ID"] or t["PT_ID"] == pt)]
            if items:
                groups.append({"Key": brand, "Value": items})
        return {"getTransfersReport2Result": groups}

    def getReportToday(self, request):
        client = self.clients.get(as_int(field(request, "Client_id")))
        if client is None:
            return {"getReportTodayResult": ""}
        spt = as_int(field(request, "SPT_id"))
        today = self.now().date()
        sold = [s for s in self.sales if s["Client_ID"] == client["Client_ID"] and s["When"].date() == today
                and (not spt or s["Product"]["SPT_ID"] == spt)]
        title = {TAE: "CORTE DE TIEMPO AIRE", SERVICES: "CORTE DE PAGO DE SERVICIOS"}.get(spt, "CORTE DEL DÍA")
        lines = [title, "Cliente: " + client["Client_Alias"], "Fecha: " + today.isoformat()]
        by_name = {}
        for s in sold:
            name = s["Product"]["Brand_Name"] if s["Kind"] == "topup" else s["Product"]["Product_Allias"]
            count, total = by_name.get(name, (0, 0.0))
            by_name[name] = (count + 1, total + s["Amount"])
        for name, (count, total) in sorted(by_name.items()):
            lines.append("%s: %d %s %s" % (name, count, "venta" if count == 1 else "ventas", pesos(total)))
        if not sold:
            lines.append("Sin ventas")
        lines.append("Operaciones: %d" % len(sold))
        lines.append("Total vendido: " + pesos(sum(s["Amount"] for s in sold)))
        if any(s["Fee"] for s in sold):
            lines.append("Comisiones: " + pesos(sum(s["Fee"] for s in sold)))
        brands = sorted({p["Brand_Code"] for p in self.products if not spt or p["SPT_ID"] == spt})
        for brand in brands:
            if brand in client["Balances"]:
                lines.append("Saldo %s: %s" % (self.brand_names.get(brand, brand), pesos(client["Balances"][brand])))
        return {"getReportTodayResult": "|".join(lines)}

    def _balance_row(self, client, brand, option):
        return {"Balance_Brand_Name": self.brand_names.get(brand, brand),
                "Balance_Current": client["Balances"].get(brand, 0.0),
                "Balance_Transfer_IN": self.transferred(client["Client_ID"], brand, "in"),
                "Balance_Transfer_Out": self.transferred(client["Client_ID"], brand, "out"),
                "Client_Alias": client["Client_Alias"], "Client_ID": client["Client_ID"],
                "Option": option, "Transaction_Sale_Amount": 0.0}

    def BalanceByBrandByClient(self, request):
        parent = self.clients.get(as_int(field(request, "Parent_Id")))
        if parent is None:
            return {"BalanceByBrandByClientResult": "[]"}
        brand = self.brand_of(parent, field(request, "Brand_code"))
        find = folded(field(request, "Find") or "").strip()
        only_active = bool(field(request, "Active", False))
        children = [c for c in self.children(parent["Client_ID"])
                    if find in folded(c["Client_Alias"]) and (c.get("Client_Active", True) or not only_active)]
        size, page = as_int(field(request, "PageS")), as_int(field(request, "PageCount"))
        if size > 0:
            children = children[page * size:(page + 1) * size]
        rows = [self._balance_row(c, brand, "C") for c in children]
        if rows:
            rows.append({"Balance_Brand_Name": self.brand_names.get(brand, brand),
                         "Balance_Current": round(sum(r["Balance_Current"] for r in rows), 2),
                         "Balance_Transfer_IN": round(sum(r["Balance_Transfer_IN"] for r in rows), 2),
                         "Balance_Transfer_Out": round(sum(r["Balance_Transfer_Out"] for r in rows), 2),
                         "Client_Alias": "TOTAL", "Client_ID": 0, "Option": "T", "Transaction_Sale_Amount": 0.0})
        groups = [{"Key": "P", "Value": [self._balance_row(parent, brand, "P")]}, {"Key": "C", "Value": rows}]
        return {"BalanceByBrandByClientResult": json.dumps(groups, ensure_ascii=False)}

    # ---- SOAP transfers ----------------------------------------------------------------
    def transfer(self, items, brand_code):
        """Moves each amount from the parent's balance of the brand to the sub-account's."""
        results = []
        for item in items:
            client_id = as_int(item.get("Client_ID"))
            parent = self.clients.get(as_int(item.get("Parent_ID")))
            child = self.clients.get(client_id)
            amount = round(as_float(item.get("Transaction_Sale_Amount")), 2)
            code = item.get("BrandCode")
            brand = self.brand_of(parent, brand_code if code in (None, "", "null") else code)
            ok = (parent is not None and child is not None and child is not parent
                  and int(child.get("Parent_ID", 0)) == parent["Client_ID"]
                  and amount > 0 and brand in parent["Balances"]
                  and parent["Balances"][brand] + 1e-9 >= amount)
            if ok:
                parent["Balances"][brand] = round(parent["Balances"][brand] - amount, 2)
                child["Balances"][brand] = round(child["Balances"].get(brand, 0.0) + amount, 2)
                self._record_transfer(parent["Client_ID"], client_id, brand, amount,
                                      as_int(item.get("PT_ID")), self.now().replace(microsecond=0))
            results.append((client_id, ok))
        return results


JSON_METHODS = ("getConfigurations", "getInformation", "getProductsToSell", "topUpSale2", "billPaymentSale",
                "getTopUpTicket", "getBillTicket", "isUSClient", "getExchangeRateUSA", "getSalesReport",
                "getTransactionsReport", "getCurrentBalanceReport2", "getTransfersReport2", "getReportToday",
                "BalanceByBrandByClient")
METHOD_BY_NAME = {m.lower(): m for m in JSON_METHODS}


def local(tag):
    return tag.rsplit("}", 1)[-1]


def read_transfers(body):
    """The transfer items and brand code of an sp_transfers_xml envelope."""
    try:
        envelope = ET.fromstring(body)
        xml_text = next((e.text for e in envelope.iter() if local(e.tag) == "xml"), None)
        brand = next(((e.text or "").strip() for e in envelope.iter() if local(e.tag) == "brand_code"), "")
        if not xml_text:
            raise BadRequest("no <xml> element")
        root = ET.fromstring(xml_text.strip())
    except ET.ParseError as e:
        raise BadRequest("bad XML: %s" % e)
    items = [{local(f.tag): (f.text or "").strip() for f in item} for item in root]
    return items, brand


def soap_answer(results):
    rows = "".join("<Table><clientID>%d</clientID><success>%s</success></Table>" % (cid, "true" if ok else "false")
                   for cid, ok in results)
    return ('<?xml version="1.0" encoding="utf-8"?>\n'
            '<soap:Envelope xmlns:soap="http://www.w3.org/2003/05/soap-envelope">'
            '<soap:Body><sp_transfers_xmlResponse xmlns="http://tempuri.org/"><sp_transfers_xmlResult>'
            '<NewDataSet xmlns="">' + rows + '</NewDataSet>'
            '</sp_transfers_xmlResult></sp_transfers_xmlResponse></soap:Body></soap:Envelope>\n')


def soap_fault(text):
    return ('<?xml version="1.0" encoding="utf-8"?>\n'
            '<soap:Envelope xmlns:soap="http://www.w3.org/2003/05/soap-envelope"><soap:Body><soap:Fault>'
            '<soap:Code><soap:Value>soap:Sender</soap:Value></soap:Code>'
            '<soap:Reason><soap:Text xml:lang="es">' + escape(text) + '</soap:Text></soap:Reason>'
            '</soap:Fault></soap:Body></soap:Envelope>\n')


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "wsMobileStandIn/1.0"
    store = None  # set by main

    def _send(self, status, text, content_type):
        data = text.encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def _body(self):
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length) if length > 0 else b""
        try:
            return raw.decode("utf-8")
        except UnicodeDecodeError:
            return raw.decode("latin-1")

    def do_GET(self):
        if self.path.split("?")[0] in ("/", "/wsMobile.svc", "/wsMobile.svc/"):
            self._send(200, __doc__, "text/plain; charset=utf-8")
        else:
            self._send(405 if self.path.split("?")[0] in ("/wsservice.asmx",) else 404,
                       "POST only\n", "text/plain; charset=utf-8")

    def do_POST(self):
        path = self.path.split("?")[0].rstrip("/")
        body = self._body()
        if path.lower() == "/wsservice.asmx":
            try:
                items, brand = read_transfers(body)
                with self.store.lock:
                    results = self.store.transfer(items, brand)
                self._send(200, soap_answer(results), "application/soap+xml; charset=utf-8")
            except BadRequest as e:
                self._send(400, soap_fault(str(e)), "application/soap+xml; charset=utf-8")
            return
        prefix = "/wsmobile.svc/"
        name = METHOD_BY_NAME.get(path.lower()[len(prefix):]) if path.lower().startswith(prefix) else None
        if name is None:
            self._send(404, json.dumps({"error": "unknown method: " + path}), "application/json; charset=utf-8")
            return
        try:
            request = json.loads(body) if body.strip() else {}
            with self.store.lock:
                answer = getattr(self.store, name)(request)
            self._send(200, json.dumps(answer, ensure_ascii=False), "application/json; charset=utf-8")
        except (ValueError, BadRequest) as e:   # json.JSONDecodeError is a ValueError
            self._send(400, json.dumps({"error": str(e)}, ensure_ascii=False), "application/json; charset=utf-8")
        except Exception as e:  # a fault of the stand-in: say so instead of dropping the connection
            self._send(500, json.dumps({"error": repr(e)}, ensure_ascii=False), "application/json; charset=utf-8")

    def log_message(self, fmt, *args):
        sys.stderr.write("%s %s\n" % (self.log_date_time_string(), fmt % args))


def main(argv=None):
    here = os.path.dirname(os.path.abspath(__file__))
    parser = argparse.ArgumentParser(description="Stand-in for the TalreMex app's web service (127.0.0.1 only).")
    parser.add_argument("--port", type=int, default=54635)
    parser.add_argument("--data", default=os.path.join(here, "data.json"))
    parser.add_argument("--cert", default=os.path.join(here, "standin.pem"))
    args = parser.parse_args(argv)
    with open(args.data, encoding="utf-8") as f:
        Handler.store = Store(json.load(f))
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    tls = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    tls.load_cert_chain(args.cert)
    # the handshake happens in each request's thread, on its first read
    server.socket = tls.wrap_socket(server.socket, server_side=True, do_handshake_on_connect=False)
    print("wsMobile stand-in on https://127.0.0.1:%d/ (data %s)" % (args.port, args.data), flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()
