package libjava.componentes.tabela;

/**
 * Escutador de uma Tabela e das ordenações das suas linhas
 */
public interface EscutadorTabela {

  /**
   * O status da tabela mudou, como "Linha 2/4"
   */
  public void fnShowStatus(String p_Status);

  /**
   * Clicaram uma vez no header da coluna do modelo
   */
  public void fnSelecionandoColuna(int p_Coluna);

  /**
   * Uma ordenação começou
   */
  public void fnIniciaOrdenacao(int p_Pos, boolean p_Fim);
}
