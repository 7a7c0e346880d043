/*
 * Lists remote operation names and a few field names used with the service, each constant holding
 * a string spelled exactly like its own name, so getValue matches name(). Several operations come
 * paired with a Result-suffixed entry, such as getSalesReport with getSalesReportResult.
 */
package com.TalreMex.android.enumerators;

public enum WCF_methods {
	getExchangeRate("getExchangeRate"), getInformation("getInformation"),getInformationResult("getInformationResult"),
	getConfigurations("getConfigurations"), getExchangeRateUSA("getExchangeRateUSA"), isUSClient("isUSClient"),
	getTopUpTicket("getTopUpTicket"), getBillTicket("getBillTicket"), getTViaTicket("getTViaTicket"),
	getMelateTicket("getMelateTicket"), getMiNumerazoTicket("getMiNumerazoTicket"),
	getBonitaCardTicket("getBonitaCardTicket"), getInsuranceTicket("getInsuranceTicket"),
	topUpSale("topUpSale"), billPaymentSale("billPaymentSale"), insuranceSale("insuranceSale"),
	bonitacardSale("bonitacardSale"), tviaSale("tviaSale"), lotterySale("lotterySale"),
	getAccountNumberSocket("getAccountNumberSocket"), getGetPhoneNumbersSocket("getGetPhoneNumbersSocket"),
	getPhoneNumbersSocket("getPhoneNumbersSocket"), setPhoneDataSocket("setPhoneDataSocket"),
	deletePhoneNumbersSocket("deletePhoneNumbersSocket"),
	getSalesReport("getSalesReport"), getSalesReportResult("getSalesReportResult"),
	getTransactionsReport("getTransactionsReport"), getTransactionsReportResult("getTransactionsReportResult"),
	getTransfersReport("getTransfersReport"),getTransfersReportResult("getTransfersReportResult"),
	getCurrentBalanceReport("getCurrentBalanceReport"), getCurrentBalanceReportResult("getCurrentBalanceReportResult"),
	getReportToday("getReportToday"), getReportTodayResult("getReportTodayResult"), getProductsToSell("getProductsToSell"), getProductsToSellResult("getProductsToSellResult"),
	/**
	 * Client_ID, Brands and Value are not operation names like their neighbours, yet their strings
	 * likewise equal the constant names.
	 */
	Client_ID("Client_ID"), Brands("Brands"), Value("Value"), getBalanceByBrandByClient("getBalanceByBrandByClient"),
	BalanceByBrandByClient("BalanceByBrandByClient"), BalanceByBrandByClientResult("BalanceByBrandByClientResult"),
	transferTransaction("transferTransaction"), transferTransactionResult("transferTransactionResult"),
	/**
	 * These two Result entries have no unsuffixed counterpart in this enum.
	 */
	getTransfersReport2Result("getTransfersReport2Result"), getCurrentBalanceReport2Result("getCurrentBalanceReport2Result");
	/**
	 * Renaming a constant does not change its string, so edit both together to keep getValue equal
	 * to name().
	 */
	private final String value;
	private WCF_methods(String value){
		this.value=value;
	}
	
	public final String getValue()
	{
		return value;
	}
}
