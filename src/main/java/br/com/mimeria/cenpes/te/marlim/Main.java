package br.com.mimeria.cenpes.te.marlim;

public class Main {

	
	public static void main(String[] args){
		
		boolean autenticado = false;
		
		try {
			// autenticado keeps false if this throws, so any failure prints false.
			autenticado = ValidaAcesso.Autenticacao("usr1", "xxxxx");
		} catch (Exception e){ }
		
		System.out.println(autenticado);
		
	}

}
